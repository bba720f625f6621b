/*
 * Plots simulation series as a line chart while a background thread runs the simulation.
 * getDataToShow creates the row list that run appends to, so it must be called before startSim.
 * Each row holds time at index 1 and one series value at each index from 2. Every repaint redraws
 * the whole list, after callibrate has adjusted the vertical range and drawn the grid.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;

public class DiaSimulChartCanvas extends javax.swing.JPanel implements Runnable{
    double width = -1;
    ArrayList <int[]> tblData;
    double xfactor;
    double yfactor;
    double left,right,top,bottom,gridx,gridy;
    Graphics g;
    java.awt.Dimension d;
    Color [] colors;
    Thread t;
    Configuration config;
    double timeScale = 1.0;
    int maxY = 0;
    DiaSimulChart parent;
    boolean generateMode = false;
    boolean selfAdjustment = true;

    public DiaSimulChartCanvas() {
        timeScale = SimulationPars.getTimeScale();
    }

    void setConfig(Configuration confi){
        config = confi;
    }

    /**
     * maxY is reset so that auto-scaling follows only the new run; stopSim ends the loop by
     * clearing generateMode.
     */
    void startSim(){
        maxY = 0;
        generateMode = true;
        t = new Thread(this);
        t.start();
    }

    void stopSim(){
        generateMode = false;
    }

    @Override
   public void run(){
        if(config==null){
            Utils.prompt("no simulation data");
            return;
        }
        config.initSimulation();
        Grid.getCandidates();        
        // Rows are appended only at print points; after the loop one more row records the final
        // state, whether the run finished or was stopped.
        while(Grid.stillRunning() && generateMode){
            if(config.itsTimeToPrint(true)){
                synchronized(tblData){tblData.add(config.configToArray(timeScale));}
                checkMaxValue();
                repaint();
            }
            Grid.executeReactions();
            Grid.getCandidates();
        }
        synchronized(tblData){tblData.add(config.configToArray(timeScale));}
        generateMode = false;
    }
    
    void setAutoHeight(boolean v){
        selfAdjustment = v;
    }
    
    void setTop(double t){
        top=t;
    }
    
    /**
     * Only the newest row is scanned, because earlier rows were checked when they arrived; index 1
     * holds time and is skipped.
     */
    void checkMaxValue() {
        int n=tblData.size();
        int[] v=tblData.get(n-1);
        for(int i=2;i<v.length;i++){if(maxY<v[i]) maxY = v[i];}
    }

    double getTopValue(){
        return top;
    }
    
    void setWindowParent(DiaSimulChart parent){
        this.parent = parent;
    }
    
    void setWindowFrame(double l,double b,double r,double t,double gx,double gy){
        left=l; right=r; bottom=b; top=t; gridx=gx; gridy=gy;
    }

    void setWindowColors(Color [] colors){
        this.colors = colors;
    }

    ArrayList <int[]> getDataToShow( ){
        tblData = new ArrayList<>();
        return tblData;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        this.g = g;
        d = getSize();
        if(colors!=null) g.setColor(colors[0]); else g.setColor(Color.white);
        g.fillRect( 0, 0, d.width, d.height);
        if(!callibrate()) return;
        if(tblData==null) return;
        if(tblData.size() <= 1) return;
        g.setColor(colors[1]);
        int ll = -1;
        int last = 0;
        synchronized(tblData){ // the run's thread appends rows meanwhile
        try {
         // v0 starts as the first row, so the first pass draws zero-length segments; after that
         // each row is joined to the one before it. Series j is drawn in colors[j], so colors
         // needs an entry for every column.
         int [] v0 = scalingData(tblData.get(0));
         ll = tblData.size();
         for (int i=0; i<ll; i++){
             int [] arow = tblData.get(i);
             last++;
             int[] v1 = scalingData(arow);
             for(int j=2; j<v1.length; j++){
                g.setColor(colors[j]);
                g.drawLine(v0[1]    ,v0[j]    ,v1[1],v1[j]  ); // draw a line between two adjacent values
                g.drawLine(v0[1]    ,v0[j]+1  ,v1[1],v1[j]+1); // + 1 is just to make it a little thicker. it could be avoided
            }
            v0 = v1;
        }
        } catch (java.util.ConcurrentModificationException e) {
          System.out.println("error in accessing tblData concurrently!");  
        }
        }
    }

    /**
     * Y is flipped so that larger values sit higher: with height 400, bottom -5 and yfactor 2, the
     * value 100 maps to 400 - 210 = 190.
     */
    int[] scalingData(int[] v){
        int z[];
        z = new int[v.length];
        for (int j=2; j<v.length; j++) {
                z[j] = d.height - (int) (yfactor * (v[j] - bottom) + 0.5);
        }
        z[1] = (int) (xfactor * (v[1] - left)+ 0.5); // the first component of the data is time
        return z;
    }

    private int round(double x){
        return ((int)(x+.5));
    }
    
    // calibration 
    boolean callibrate(){
        // The top moves a fiftieth of the gap per paint toward the band from maxY to 1.5 times
        // maxY, and jumps to 1.5 times maxY once it exceeds 20 times maxY. With maxY 100, a top of
        // 3000 becomes 150 and a top of 200 becomes 199. The bottom is set 2.5 percent of top
        // below zero.
        if(generateMode && selfAdjustment){
            if(top > maxY*20)
                top -= (top-maxY*1.5);
            if(top > maxY*1.5){
                top -= (top-maxY*1.5)/50;
            } else if(top < maxY){
                top += (maxY-top)/50;
            }
            bottom = - 0.025*top; 
            gridy = parent.gridFinder(top)/10.0;

            parent.topSide.setText(""+top);
            parent.botSide.setText(""+bottom);
            parent.vGrid.setText(""+gridy);
            parent.top = top;
            parent.bot = bottom;
            parent.origTop = (int)(top/2);
        }
        // A zero range would make the scale factors divide by zero, so no grid or data is drawn.
        if(right==left || top==bottom) return false;
        xfactor = d.width/(right-left);
        yfactor = d.height/(top-bottom);
        g.setColor(colors[1]);
        int xfirst = round(left /gridx );
        int xlast  = round(right/gridx );
        int yfirst = round(bottom/gridy);
        int ylast  = round(top   /gridy);
        double x=xfirst*gridx;
        int dif=50;
        // Labels show time divided by timeScale and appear only once more than 50 pixels have
        // built up since the last label, so they cannot overlap; the horizontal lines below use a
        // 30-pixel spacing.
        for (int i= xfirst; i<=xlast; i++){
            int intx = (int)(xfactor * (x - left)+0.5);
            g.setColor(colors[1]);
            g.drawLine(intx,0,intx,d.height);
            if (dif>50){
                g.fillRect(intx-18,d.height-10,36,12);
                g.setColor(colors[0]);
                g.drawString(""+(int)(i*gridx/timeScale),intx-16,d.height-1);
                dif=0;
            }
            dif = (int)(dif + xfactor * gridx);
            x       +=           gridx;
        }
        double y=yfirst*gridy;
        dif=30;
        for (int i= yfirst; i<=ylast; i++){
            int inty = d.height-(int)(yfactor * (y - bottom)+0.5);
            g.setColor(colors[1]);
            g.drawLine(0,inty,d.width,inty);
            if (dif>30){
                g.fillRect(0,inty-4,36,12);
                g.setColor(colors[0]);
                g.drawString(gridy < 1 ? Utils.plain1.format(i*gridy) : ""+(int)(i*gridy),1,inty+6);
                dif=0;
            }
            dif = (int)(dif + yfactor * gridy);
            y       +=           gridy;
        }
            // draw the axis lines (y=0 and x=0)
        g.setColor(colors[1]);
        // The y=0 and x=0 axes are drawn as 3-pixel bars at their scaled positions.
        g.fillRect(0, d.height+(int)(yfactor * bottom+0.5)-2, d.width,3);
        g.fillRect(-(int)(xfactor * left+0.5)-2, 0, 3, d.height);
        return true;
    }
    
}
