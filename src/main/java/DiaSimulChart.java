/*
 * Runs the configured simulation once and plots the count of each actual displayed object against
 * time while it runs. The plotting and the simulation thread belong to DiaSimulChartCanvas, which
 * writes the vertical range back into topSide, botSide, vGrid, top, bot and origTop while it
 * adjusts the height itself. A timer repaints the canvas during the run, so that the automatic
 * height moves smoothly and the final row is shown.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

public class DiaSimulChart extends javax.swing.JDialog {

    /**
     * Vertical range of the chart. The bottom sits 2.5% of the top below zero, so zero counts are
     * drawn just above the lower edge (top 10, bottom -0.25).
     */
    double top = 10, bot = -0.25;
    /**
     * Half the current top, truncated: setRange sets 15 for a top of 30 and 7 for a top of 15.
     */
    int origTop;
    double timeScale;
    double right;
    /**
     * Fires every 150 ms on the event dispatch thread. runSimulation starts it, and it is stopped
     * when the run ends or the dialog closes.
     */
    javax.swing.Timer timer;

    public DiaSimulChart(java.awt.Frame parent, boolean modal, Configuration config) {
        super(parent, modal);
        initComponents();
        canvas.setConfig(config);
        canvas.setWindowParent(this);
        timeScale = SimulationPars.getTimeScale();

        // colours 0 and 1 are the background and the grid; each series without a colour of its
        // own takes one of the first eight colours of the table
        int n = config.getOutputWidth();
        // Index j of colors matches output column j. With fewer than two columns, the two fixed
        // entries below throw ArrayIndexOutOfBoundsException.
        Color[] colors = new Color[n];
        colors[0] = Utils.lookupColor(SimulationPars.getChartCols()[0]);
        colors[1] = Utils.lookupColor(SimulationPars.getChartCols()[1]);
        String[] titles = DisplayObjectTable.actualDataTitles();
        String legendText = "<html>";
        for (int j = 2; j < n; j++) {
            String col = DisplayObjectTable.getActualObjects(j - 2).getColor();
            // Series j shows actual object j - 2, and uncoloured objects cycle through eight
            // defaults. Object 8 (j = 10), if it has no colour, takes colorVal[0] like object 0.
            colors[j] = col.equals("no color") ? Utils.colorVal[(j - 2) % 8] : Utils.lookupColor(col);
            // getRGB packs alpha into the top byte, so an opaque red gives "ffff0000". Dropping
            // the first two hex digits leaves the HTML colour "ff0000".
            legendText += "<font color=#" + Integer.toHexString(colors[j].getRGB()).substring(2) + ">"
                    + titles[j] + "</font><br>";
        }
        legend.setText(n > 2 ? legendText : "No objects are displayed");
        canvas.setWindowColors(colors);

        // Any value other than "auto" must parse as a number, or Double.parseDouble throws
        // NumberFormatException out of the constructor. A chart max of 200 gives the range 200 to
        // -5.
        if (SimulationPars.getChartMax().equals("auto")) {
            autoHeight.setSelected(true);
        } else {
            top = Double.parseDouble(SimulationPars.getChartMax());
            bot = -0.025 * top;
        }
        canvas.setAutoHeight(autoHeight.isSelected());
        // the time axis is in scaled time units, as the rows hold them
        right = Math.min(SimulationPars.timeLimit * timeScale, Integer.MAX_VALUE);
        // Zero, negative and NaN edges all fail the test, since NaN compares false, and fall back
        // to 1.
        if (!(right > 0)) right = 1;
        // With the default top of 10, gridFinder gives 10 and the vertical grid step is 1.
        setRange(top, bot, gridFinder(top) / 10);
        runSimulation();
        Utils.moveTopProportedScreen(this);
    }

    /**
     * The smallest 1, 2 or 5 times a power of ten that is not below v, so that a tenth of it gives
     * five to ten grid lines; 1 when v is not a positive number.
     */
    double gridFinder(double v) {
        if (!(v > 0) || Double.isInfinite(v)) return 1;
        // p is the power of ten at or below v. For 37, log10 is about 1.57, floored to 1, so p is
        // 10.
        double p = Math.pow(10, Math.floor(Math.log10(v)));
        // Continuing with 37: it exceeds 10 and 20 but not 50, so g is 50 and the caller's grid
        // step is 5.
        double g = v <= p ? p : v <= 2 * p ? 2 * p : v <= 5 * p ? 5 * p : 10 * p;
        // For the smallest subnormal doubles, Math.pow underflows to zero. Every bound in the
        // chain is then zero and g ends as zero, hence the fallback to 1.
        return g > 0 ? g : 1;
    }

    /**
     * Every range change goes through here. It stores the range, shows it in the three fields and
     * passes the time span 0 to right, the value span b to t and both grid steps to the canvas.
     * The horizontal step is a tenth of gridFinder(right), so 100 for a right edge of 1000.
     */
    void setRange(double t, double b, double gy) {
        top = t;
        bot = b;
        origTop = (int) (t / 2);
        topSide.setText("" + t);
        botSide.setText("" + b);
        vGrid.setText("" + gy);
        canvas.setWindowFrame(0, b, right, t, gridFinder(right) / 10, gy);
    }

    void runSimulation() {
        // The canvas gathers the series to plot before its run starts. Stop is enabled and the
        // timer started so that timerActionPerformed repaints during the run and notices its end.
        canvas.getDataToShow();
        canvas.startSim();
        stop.setEnabled(true);
        timer.start();
    }

    // repaints while the run goes on; at its end the automatic height is fitted to the data once
    private void timerActionPerformed(ActionEvent evt) {
        // The run counts as ended only when the canvas is out of generate mode and its thread is
        // no longer alive.
        if (!canvas.generateMode && !canvas.t.isAlive()) {
            timer.stop();
            stop.setEnabled(false);
            if (autoHeight.isSelected()) {
                canvas.checkMaxValue();
                // 1.5 times the largest value, using at least 1. A maximum of 40 gives top 60,
                // bottom -1.5 and grid step 10 (gridFinder(60) is 100). A maximum of 1 or less
                // gives top 1.5 and grid step 0.2.
                double t = Math.max(canvas.maxY, 1) * 1.5;
                setRange(t, -0.025 * t, gridFinder(t) / 10);
            }
        }
        // Also runs on the tick that stops the timer, so the last rows and the fitted range are
        // drawn.
        canvas.repaint();
    }

    void stopSimulation() {
        canvas.stopSim();
        try {
            // join blocks the caller until the simulation thread has finished; when reached from
            // Restart or Close, that caller is the event dispatch thread. This lets Restart start
            // its new run after the old thread has ended.
            canvas.t.join();
        } catch (InterruptedException e) {
            // the thread ends after its current step anyway
        }
    }

    private void initComponents() {
        canvas = new DiaSimulChartCanvas();
        javax.swing.JScrollPane legendPane = new javax.swing.JScrollPane();
        legend = new javax.swing.JLabel();
        javax.swing.JLabel jLabel1 = new javax.swing.JLabel();
        topSide = new javax.swing.JTextField();
        javax.swing.JLabel jLabel2 = new javax.swing.JLabel();
        botSide = new javax.swing.JTextField();
        javax.swing.JLabel jLabel3 = new javax.swing.JLabel();
        vGrid = new javax.swing.JTextField();
        javax.swing.JButton apply = new javax.swing.JButton();
        autoHeight = new javax.swing.JCheckBox();
        stop = new javax.swing.JButton();
        javax.swing.JButton restart = new javax.swing.JButton();
        javax.swing.JButton close = new javax.swing.JButton();
        timer = new javax.swing.Timer(150, this::timerActionPerformed);

        // The title-bar close is routed through closeActionPerformed, which stops the timer and
        // the run before disposing.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Simulation chart");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeActionPerformed(null);
            }
        });

        canvas.setPreferredSize(new java.awt.Dimension(700, 450));
        legend.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        legendPane.setViewportView(legend);

        jLabel1.setText("Top:");
        jLabel2.setText("Bottom:");
        jLabel3.setText("Grid:");

        apply.setText("Apply");
        apply.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                applyActionPerformed(evt);
            }
        });

        autoHeight.setText("Auto height");
        autoHeight.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                canvas.setAutoHeight(autoHeight.isSelected());
            }
        });

        stop.setText("Stop");
        stop.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Only asks the run to stop, without waiting. Once the thread has ended, a later
                // timer tick disables Stop and fits the auto height.
                canvas.stopSim();
            }
        });

        restart.setText("Restart");
        restart.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stopSimulation();
                runSimulation();
            }
        });

        close.setText("Close");
        close.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(canvas, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(legendPane, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(topSide, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botSide, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(vGrid, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(apply)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(autoHeight)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(stop)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(restart)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(close)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(canvas, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
                    .addComponent(legendPane, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(topSide, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2)
                    .addComponent(botSide, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(vGrid, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(apply)
                    .addComponent(autoHeight)
                    .addComponent(stop)
                    .addComponent(restart)
                    .addComponent(close))
                .addContainerGap())
        );
        pack();
    }

    private void applyActionPerformed(ActionEvent evt) {
        try {
            double t = Double.parseDouble(topSide.getText());
            double b = Double.parseDouble(botSide.getText());
            double gy = Double.parseDouble(vGrid.getText());
            // Rejects an empty or inverted range, such as top 5 with bottom 5, and a grid step
            // that is zero, negative or NaN.
            if (t <= b || !(gy > 0)) {
                Utils.prompt("Top must be above bottom, and the grid step above zero");
                return;
            }
            // Clearing auto height keeps timerActionPerformed from replacing this range with a
            // fitted one when the run ends.
            autoHeight.setSelected(false);
            canvas.setAutoHeight(false);
            setRange(t, b, gy);
            canvas.repaint();
        } catch (NumberFormatException e) {
            Utils.prompt("Top, bottom and grid must be numbers");
        }
    }

    private void closeActionPerformed(ActionEvent evt) {
        // The timer stops first so that no tick touches the dialog while the run is being stopped
        // and the dialog disposed.
        timer.stop();
        stopSimulation();
        dispose();
    }

    /**
     * Draws the chart and owns the simulation thread t that stopSimulation joins.
     */
    DiaSimulChartCanvas canvas;
    javax.swing.JLabel legend;
    javax.swing.JTextField topSide;
    javax.swing.JTextField botSide;
    javax.swing.JTextField vGrid;
    javax.swing.JCheckBox autoHeight;
    javax.swing.JButton stop;
}
