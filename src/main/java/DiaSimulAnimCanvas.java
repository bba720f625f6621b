/*
 * Draws a grid-based simulation as an animation and runs that simulation on its own thread.
 * startSim decodes the display table into the parallel objno/objcol/objmax/format arrays, then
 * starts the thread. The thread's run loop advances Grid, updates the time and iteration fields
 * and repaints, and at fixed simulation-time intervals it also saves PNG captures and data dumps.
 * Most settings are static, so all instances share the run, restart and halt flags that the
 * control methods set and the thread polls. paintComponent lays out square cells from the panel
 * size, layers each cell's objects by format and then overlays links.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

public class DiaSimulAnimCanvas extends javax.swing.JPanel
                         implements Runnable{
    static Configuration config;
    static double timeToCapture;
    static double timeToDump;
    static int waitTime;
    static boolean runStatus = false;
    static boolean restart = false;
    static boolean toHalt = false;
    static String prefix = "capture";
    static String directory = "";
    static boolean captureStatus = false;
    static boolean dumpStatus = false;

    /**
     * Minimum share of a link set's total that a link needs before it is drawn; it is set from a
     * percentage, so 50 gives 0.50.
     */
    static double linkThreshold = 0.50;

    static double timeScale = 1.0;

    static int nrows=1;
    static int ncols=1;

    static int linkVisibleStatus = 0;

    static javax.swing.JTextField timeFld;
    static javax.swing.JTextField iterFld;

    /**
     * Simulation-time interval between image captures; delta2 is the interval between data dumps.
     */
    static double delta = 5;
    static double delta2 = 15;

    static int [] objno; // which of the objects to be printed
    static java.awt.Color [] objcol; // their colors
    static int [] objmax; // their max value
    static int [] format; // their format (0 scaled block, 1 graded, 2 dithered, 3 print its id)

    // graphics variables
    Graphics g;
    Thread t;
    int top = 0;
    int left = 0;
    /**
     * Cell side in pixels, or -1 until widthCompute succeeds; the click handler ignores clicks
     * while it is not positive.
     */
    double width = -1;
    int dotsize;
    int arcsize;
    java.util.Random randGen;

    public DiaSimulAnimCanvas() {
        timeScale = SimulationPars.getTimeScale();
        addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                formMouseClicked(evt);
            }
        });
    }
    
    /**
     * Rows come from Grid.N and columns from Grid.M; call this after the grid changes so layout
     * and click mapping use the new size.
     */
    void setGrid(){
        nrows=Grid.N;
        ncols=Grid.M;
        repaint();
    }

    // link visibility: 0 hides links, any other value shows them; 2 also hides dithered objects
    void showLinks(int b){
        linkVisibleStatus = b;
        repaint();
    }

    void setConfig(Configuration confi){
        config = confi;
    }

    // Higher speed gives a shorter wait between frames (no wait at 100)
    void setSpeed(int speed){
        // The exponent falls from 1.5 at speed 0 to 0 at speed 100, so the wait is 30 ms at speed
        // 0 (31.6 truncated to 31, minus 1), 4 ms at speed 50 and 0 at speed 100, where run skips
        // the sleep.
        waitTime = (int)Math.pow(10.0, 1.5*(100-speed)/(100.0))-1;
    }

    void setLinkThreshold(int val){  // as percentage 0--100
        linkThreshold = val/100.0;
        repaint();
    }

    void setCurrentTimeIter(){
        // Rounds the current time up to a multiple of each interval: with time 12 and delta 5,
        // 2.4+0.999 truncates to 3, giving 15, and a time of exactly 10 stays 10.
        timeToCapture = (int)(0.999+Grid.currentTime/delta)*delta;
        timeToDump = (int)(0.999+Grid.currentTime/delta2)*delta2;
    }

    void setTimeIterStatusField(javax.swing.JTextField time,javax.swing.JTextField iter){
        timeFld = time;
        iterFld = iter;
    }

    /**
     * Each row of DisplayObjectTable.anim is read as object name, maximum count, colour name and
     * format label; an unknown label falls back to the scaled block. The thread starts only after
     * the arrays are filled, because both painting and run use them.
     */
    void startSim(boolean started) {
        t = new Thread(this);
        runStatus = started;
        toHalt = false;
        int n = DisplayObjectTable.anim.size();
        objno = new int[n];
        objcol = new java.awt.Color[n];
        objmax = new int[n];
        format = new int[n];
        for (int k=0;k<n;k++){
            String [] objsh = DisplayObjectTable.anim.get(k);
            objno[k] = Grid.objLookup(objsh[0]);
            objmax[k] = Integer.parseInt(objsh[1]);
            objcol[k] = Utils.lookupColor(objsh[2]);
            switch (objsh[3]){
                case "Solid Scaled Block":
                    format[k] = 0;
                    break;
                case "Solid Graded":
                    format[k] = 1;
                    break;
                case "Dithered":
                    format[k] = 2;
                    break;
                case "Print its Id":
                    format[k] = 3;
                    break;
                default:
                    format[k] = 0;
            }
        }
        t.start();
    }

    /**
     * A halted run has already ended its thread, so a new thread is started; otherwise the restart
     * flag makes run leave its inner loop and reinitialise on the same thread.
     */
    void restartSim(){
        if(toHalt)
            startSim(true);
        else{
            restart = true;
            runStatus = true;
        }
    }

    /**
     * Capture is switched off first, so an interval of zero or less disables it; prefix and
     * directory are shared with dumps, so whichever setter ran last decides both.
     */
    void setCaptureParameters(String prefix,String directory, double interval){
        DiaSimulAnimCanvas.captureStatus = false;
        if (interval>0){
            DiaSimulAnimCanvas.prefix =  prefix;
            DiaSimulAnimCanvas.directory =  directory;
            delta = interval;
            DiaSimulAnimCanvas.captureStatus = true;
        }
    }

    void setDumpParameters(String prefix,String directory, double dumpIntervl){
        DiaSimulAnimCanvas.dumpStatus = false;
        if (dumpIntervl>0){
            DiaSimulAnimCanvas.prefix =  prefix;
            DiaSimulAnimCanvas.directory =  directory;
            delta2 = dumpIntervl;
            DiaSimulAnimCanvas.dumpStatus = true;
        }
    }

    void pauseSim(boolean runStatus){
        DiaSimulAnimCanvas.runStatus = runStatus;
    }

    /**
     * The interrupt wakes the thread from a pause or frame sleep, where the caught exception ends
     * run; a thread that is busy stepping stops at the next loop test through toHalt.
     */
    void stopSim(){
        toHalt = true;
        if(t.isAlive()){
            t.interrupt();
        }
    }

    @Override
    public void run() {
        if(config==null){
            Utils.prompt("no simulation data");
            return;
        }
        try{
           // The outer loop reinitialises the simulation for each restart; the inner loop performs
           // one step per pass until a restart is requested or Grid stops.
           do{
                restart = false;
                config.initSimulation();
                setCurrentTimeIter();
                do{
                    // While paused the thread polls every 100 ms instead of stepping; an interrupt
                    // during that sleep ends the run.
                    if(!runStatus) {
                        try{Thread.sleep(100);} catch(Exception e){return;}
                        continue;
                    }
                    timeFld.setText(Utils.plain2.format(Grid.currentTime));
                    iterFld.setText(""+Grid.currentIter);
                    
                    if(config.itsTimeToPrint(true)){
                         // A capture renders the panel into an image through print, so it replaces
                         // the repaint for that frame; the target time then moves one interval
                         // ahead.
                         if(captureStatus && Grid.currentTime>=timeToCapture){
                            captureImage();
                            timeToCapture += delta;
                         }else
                             repaint();                             
                         if(dumpStatus && Grid.currentTime>=timeToDump){
                            dumpData();
                            timeToDump += delta2;
                         }
                         if(waitTime>0)
                            try{Thread.sleep(waitTime);} catch(Exception e){return;}                        
                    }
                     
                    // Candidates are gathered before stillRunning is tested, and reactions execute
                    // only while the run continues.
                    Grid.getCandidates();
                    toHalt = !Grid.stillRunning();
                    if(!toHalt)
                        Grid.executeReactions();   
                 
                } while (!restart && !toHalt);
                repaint();
            }while( restart && !toHalt);
            Utils.prompt("terminated due to the limits (time or iterations)!");
        } catch(Exception e){
            return;
        }
    }

    /**
     * Renders the whole panel at its current size into an RGB image and writes it as PNG in the
     * directory, named from the prefix and the padded capture time; a write failure is printed
     * and the run continues.
     */
    void captureImage(){
        java.awt.image.BufferedImage bi = new java.awt.image.BufferedImage(getWidth(),
            getHeight(),java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics gx = bi.createGraphics();
        print(gx);
        gx.dispose();
        try{
             String pref=setDumpName(timeToCapture);
            javax.imageio.ImageIO.write(bi,"png",new java.io.File(directory.trim().equals("") ? prefix+pref+".png"
                : directory.trim()+"/"+prefix+pref+".png"));
        } catch (java.io.IOException e){
            e.printStackTrace();
        }
    }

    void dumpData(){
        String pref = setDumpName(timeToDump);
        Grid.configurationDump(prefix+pref+".dat",directory.trim());
    }

    /**
     * Counts tenths of a time unit, rounded, and zero-pads the count according to the size of the
     * time: 2.5 gives 25 and then 000025, 123.4 gives 001234, and 0 gives 000000.
     */
    String setDumpName(double time){
        String ttp = ""+(int)(0.5+10*time);
        String pref = ttp;
        if(time==0)
            pref = "000000";
        else if(time<10)
            pref = "0000"+ttp;
        else if(time<100)
            pref = "000"+ttp;
        else if(time<1000)
            pref = "00"+ttp;
        else if(time<10000)
            pref = "0"+ttp;
        else
            pref = ttp;
        return pref;
    }
     
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        this.g = g;
        if(!widthCompute()) return;

        // A fixed seed on every paint puts the dithered dots in the same places each repaint, so
        // counts that have not changed do not flicker.
        randGen = new java.util.Random(0);
        // drawing the frame
        g.setColor(java.awt.Color.CYAN);
        // A cyan frame 5 pixels wide surrounds the dark grid; cells are offset by 6, which leaves
        // a 1-pixel gap around each one.
        g.fillRect(left,top,(int)(width*ncols)+10,(int)(width*nrows)+10);
        g.setColor(java.awt.Color.darkGray);
        g.fillRect(left+5,top+5,(int)(width*ncols),(int)(width*nrows));
          
        int n = objno.length;
        // The layers for each cell are drawn in a fixed order, so later layers cover earlier ones:
        // background, graded fills, dithered dots (skipped at link status 2), scaled blocks, then
        // the names of objects that have reached their maximum.
        for (int i=0;i<nrows;i++){
            for (int j=0;j<ncols;j++){                    
                g.setColor(java.awt.Color.black);
                drawACell(i,j);
                
                for (int k=0;k<n;k++){
                    if(format[k]==1)
                    drawObjectsgraded(i,j,objcol[k],Grid.local[i][j].getObjectOccurence(objno[k]),objmax[k],k);
                }
                
                if(linkVisibleStatus != 2){
                    for (int k=0;k<n;k++){
                        if(format[k]==2)
                        drawObjectsDithered(i,j,objcol[k],Grid.local[i][j].getObjectOccurence(objno[k]),objmax[k],k);
                    }   
                }
                
                for (int k=0;k<n;k++){
                    if(format[k]==0)
                    drawObjects(i,j,objcol[k],Grid.local[i][j].getObjectOccurence(objno[k]),objmax[k],k);
                }
                
                for (int k=0;k<n;k++){
                    if(format[k]==3 && Grid.local[i][j].getObjectOccurence(objno[k])>=objmax[k])
                    printObjName(i,j,Grid.objAllTable[objno[k]],objcol[k]);
                }
            }
        }
        // if links have to be shown
        g.setColor(java.awt.Color.white);
        // Links are drawn after all cells so they appear on top of them.
        if(linkVisibleStatus!=0){
            for (int i=0;i<nrows;i++){
                for (int j=0;j<ncols;j++){
                    for (LinkSet l :Grid.local[i][j].links.linksets){
                        for (int p = 0; p<l.count; p++){
                            LinkItem item = l.linkitem[p];
                            if(item.prop/l.sumprop >= linkThreshold)
                                drawLink(i,j,item.r,item.c);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills every cell of the inclusive rectangle whichever way round the corners are given, using
     * the graphics kept from the last paintComponent.
     */
    void paintRectangle(int r1,int c1,int r2,int c2, Color color){
        g.setColor(color);
        if(r1>r2){
            int tmp = r1; r1=r2; r2=tmp;
        }
        if(c1>c2){
            int tmp = c1; c1=c2; c2=tmp;
        }
        for(int i=r1; i<=r2; i++){
            for(int j=c1; j<=c2; j++){
                drawACell(i,j);
            }
        }
    }

    /**
     * The cell size is the smaller of the per-row and per-column space left inside the 10-pixel
     * frame, which keeps cells square: a 410 by 610 panel with 4 rows and 3 columns gives 100 and
     * 200, so 100.
     */
    boolean widthCompute(){
        if(nrows>0 && ncols >0){
            Dimension d = getSize();
            double rsize = (d.height-10)/nrows;
            double csize = (d.width-10) /ncols;
            width = (rsize<csize)? rsize:csize;
            top = 0; left=0;
            if(d.width > d.height)
                left = (int)((d.width - width*ncols)/2);
            else
                top = (int)((d.height - width*nrows)/2);
            dotsize = (int)width/4;
            arcsize = (int)width/4;
            return true;
        }
        width = -1;
        return false;
    }

    void drawACell(int r,int c){
        g.fillRect(left + (int)(c*width+6), top + (int)(r*width+6),(int)(width-1.0),(int)(width-1.0));
    }

    /**
     * The side of the square grows logarithmically with the count, and the ratio uses integer
     * division: num 5 and maxnum 10 give 4, so log10(5) ≈ 0.70 of the cell width. The side is
     * capped at the cell width, scaled to 70 percent and centred in the cell.
     */
    void drawObjects(int r,int c,java.awt.Color col,int num,int maxnum,int t){
        if(num<=0) return;
        g.setColor(col);
        double dia = width*Math.log10(9*num/maxnum+1);
        if(dia>width) dia = width;
        dia *= 0.7;
        g.fillRect( left + (int)(c*width+6+(width-dia)/2), top + (int)(r*width+6+(width-dia)/2),(int)dia, (int)dia);
    }

    /**
     * Plots one single-pixel dot for each whole multiple of maxnum in the count, at random points
     * in the cell; num 250 with maxnum 10 gives 25 dots.
     */
    void drawObjectsDithered(int r,int c,java.awt.Color col,int num,int maxnum,int t){
        if(num<=0) return;
        g.setColor(col);
        if(maxnum==0) System.out.println("??");
        int rat = (num/maxnum);
        double posx = left + c*width+6;
        double posy = top + r*width+6;
        for (int i=0; i<rat;i++){
            int px = (int) (posx+randGen.nextDouble()*width);
            int py = (int) (posy+randGen.nextDouble()*width);
            g.drawLine(px, py, px, py);
        }
    }

    /**
     * The cell width is shared among the label's characters, capped at a third of the cell, so a
     * 2-character id in a 90-pixel cell is drawn in 30-point type.
     */
    void printObjName(int r,int c,String id,Color color){
        g.setColor(color);
        double fontsize = width/id.length();
        if(fontsize>width/3) fontsize = width/3;
        Font font = new Font("Verdana", Font.BOLD, (int)(fontsize+.5));
        g.setFont(font);
        int posx = (int)(left+ c*width+width/2 - fontsize/3 + 6);
        int posy = (int)(top + r*width+width/2 + fontsize/3 + 6);
        g.drawString(id, posx,posy);
    }

    /**
     * Counts above the maximum are clamped, then each colour component is scaled by num/maxnum:
     * colour (200,100,0) with num 3 and maxnum 4 fills the cell with (150,75,0).
     */
    void drawObjectsgraded(int r,int c,java.awt.Color col,int num,int maxnum,int t){
        if(num<=0) return;
        g.setColor(col);
        if(num>maxnum) num=maxnum;
        g.setColor(new java.awt.Color(num*col.getRed()/maxnum, num*col.getGreen()/maxnum, num*col.getBlue()/maxnum));
        g.fillRect(left + (int)(c*width+6), top + (int)(r*width+6),(int)width,(int)width);
    }

    /**
     * Both endpoints start at cell centres and each is pulled a third of a cell toward the other
     * on every axis where they differ; the filled square marks the second cell.
     */
    void drawLink(int r1,int c1,int r2,int c2){
        // widthper3 is to make it shorter from both sides
        int widthper3 = (int)(width/3+.5);
        int widthper2 = (int)(width/2+.5);
        int x1=left + (int)(c1*width+6+widthper2);
        int y1=top + (int)(r1*width+6+widthper2);
        int x2=left + (int)(c2*width+6+widthper2);
        int y2=top + (int)(r2*width+6+widthper2);
        if(x1<x2){
            x1 += widthper3; x2 -= widthper3;
        } else if(x1>x2){
            x1 -= widthper3; x2 += widthper3;
        }
        if(y1<y2){
            y1 += widthper3; y2 -= widthper3;
        } else if(y1>y2){
            y1 -= widthper3; y2 += widthper3;
        }
        int dotsize2=dotsize/2;
        g.drawLine(x1,y1,x2,y2);
        g.fillRect(x2-dotsize2,y2-dotsize2,dotsize,dotsize);
    }

    /**
     * Clicks act only while the run is paused and the layout exists; a click inside the grid opens
     * the trace dialog for that cell, and a click outside opens it with no cell.
     */
    private void formMouseClicked(java.awt.event.MouseEvent evt) {
        if(!runStatus && width>0){
            int row = getGridY(evt.getY());
            int col = getGridX(evt.getX());
            if(row>=0 && row<nrows && col>=0 && col<ncols){
                new DiaTraceAnimation(null,true, config,row,col).setVisible(true);
            } else{
                new DiaTraceAnimation(null,true, config).setVisible(true);
            }
        }
    }

    /**
     * Inverts the placement used by drawACell: with left 20 and width 50, x 100 gives (100-26)/50
     * = 1.48, so column 1.
     */
    int getGridX(double pos) {
        return (int)((pos - 6 - left)/width);
    }

    int getGridY(double pos) {
        return (int)((pos - 6 - top)/width);
    }
}
