/*
 * Runs a simulation animation in a dialog: a column of controls on the left drives a
 * DiaSimulAnimCanvas shown in a scroll pane on the right. The constructor builds the widgets and
 * hands the canvas its configuration, speed, status fields and optional capture and dump settings.
 * It then records the packed sizes and calls runSimulation, which starts the canvas with the Pause
 * toggle selected. Each button and slider handler forwards to the canvas, to Grid or to another
 * dialog, and pauseActionPerformed enables the editing controls only while the toggle is selected.
 * The fields isMax, defSize, defPos, origDim and statusShown are shared by the maximize, pause,
 * zoom and link handlers so that size, zoom and link mode can be put back.
 */
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;

/**
 * Modal or modeless according to the constructor flag. Its state is split between the size and
 * configuration fields at the top and the widget and mode fields declared after the handlers.
 */
public class DiaSimulAnim extends javax.swing.JDialog {
    
    double timeScale;
    Configuration config;
    /**
     * defSize is the packed dialog size taken in the constructor and restored on un-maximize.
     * screenSize is read only once, so a later change of display is not seen when maximizing.
     */
    Dimension defSize, screenSize;
    /**
     * Top-left position to return to when un-maximizing, overwritten with the on-screen location
     * each time the dialog is maximized. Restoring requires isMax, which only maximizing sets, so
     * the (0,0) start value is never applied.
     */
    Point defPos = new Point(0,0);
    /**
     * Canvas size right after packing. The zoom handler always scales from this fixed base rather
     * than from the current size, so repeated zooms do not compound.
     */
    Dimension origDim;

    /**
     * interval and dumpInterval are parsed with Double.parseDouble only when their flag is set. A
     * non-numeric string then throws NumberFormatException out of the constructor, and a null one
     * throws NullPointerException. Capture and dump share the same prefix and directory.
     */
    public DiaSimulAnim(java.awt.Frame parent, boolean modal, Configuration config, 
                        int speed, boolean captureState, boolean dumpState, String prefix, String directory, String interval, String dumpInterval) {
        super(parent, modal);
        // Must come first: every later line uses canvas or the status fields that initComponents
        // creates. It also packs the dialog, which gives the canvas the size that origDim records
        // below.
        initComponents();
        Utils.moveTopProportedScreen(this);
        canvas.setConfig(config);
        canvas.setGrid();
        canvas.setSpeed(speed);
        // Read after pack, so it is the laid-out canvas size inside the scroll pane; zoom value 0
        // (scale 1.0) returns the canvas to exactly this size.
        origDim=canvas.getSize();
        // The canvas gets the two text fields so it can write time and iteration into them itself.
        // setCurrentTimeIter below fills them once before the run starts.
        canvas.setTimeIterStatusField(currentTimeFld, currentIterFld);
        if (captureState) {
            canvas.setCaptureParameters(prefix, directory, Double.parseDouble(interval));
        }
        if (dumpState) {
            canvas.setDumpParameters(prefix, directory, Double.parseDouble(dumpInterval));
        }
        canvas.setCurrentTimeIter();
        
        // Taken after initComponents packed the dialog and after the screen move, and before
        // runSimulation. Both the maximize and the restore paths read this size.
        defSize = this.getSize();
        screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        
        timeScale=SimulationPars.getTimeScale();
        this.config=config;
        // Called last, once config and the sizes are stored, because it enables buttons whose
        // handlers read them (the Population button uses config).
        runSimulation();
        
    }
    
    /**
     * Selects the toggle and starts the canvas, then enables the controls usable at once. Restart
     * and the link slider start disabled, the slider because links start in mode 0. setSelected
     * does not fire the toggle's action listener, so pauseActionPerformed does not run here.
     */
    void runSimulation() {
        pause.setSelected(true);
        canvas.startSim(false);

        restart.setEnabled(false);
        sliderAnim.setEnabled(true);
        showLinks.setEnabled(true);
        ruleFreq.setEnabled(true);
        popState.setEnabled(true);
        loadConf.setEnabled(true);
        saveConf.setEnabled(true);
        linkSlider.setEnabled(false);
        zoomSlider.setEnabled(true);
    }

    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        javax.swing.JPanel jPanel2 = new javax.swing.JPanel();
        restart = new javax.swing.JButton();
        pause = new javax.swing.JToggleButton();
        javax.swing.JButton close = new javax.swing.JButton();
        ruleFreq = new javax.swing.JButton();
        popState = new javax.swing.JButton();
        saveConf = new javax.swing.JButton();
        loadConf = new javax.swing.JButton();
        javax.swing.JLabel jLabel1 = new javax.swing.JLabel();
        currentTimeFld = new javax.swing.JTextField();
        javax.swing.JLabel jLabel2 = new javax.swing.JLabel();
        currentIterFld = new javax.swing.JTextField();
        javax.swing.JPanel jPanel5 = new javax.swing.JPanel();
        javax.swing.JLabel jLabel12 = new javax.swing.JLabel();
        linkSlider = new javax.swing.JSlider();
        javax.swing.JLabel jLabel22 = new javax.swing.JLabel();
        showLinks = new javax.swing.JButton();
        javax.swing.JPanel jPanel6 = new javax.swing.JPanel();
        javax.swing.JLabel jLabel13 = new javax.swing.JLabel();
        zoomSlider = new javax.swing.JSlider();
        javax.swing.JLabel jLabel23 = new javax.swing.JLabel();
        windowSize = new javax.swing.JButton();
        javax.swing.JPanel jPanel4 = new javax.swing.JPanel();
        javax.swing.JLabel jLabel11 = new javax.swing.JLabel();
        sliderAnim = new javax.swing.JSlider();
        javax.swing.JLabel jLabel21 = new javax.swing.JLabel();
        scroller = new javax.swing.JScrollPane();
        canvas = new DiaSimulAnimCanvas();

        // The title-bar close does nothing. No window listener is added here, so the Close button
        // is the shown path that stops the canvas before disposing.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        restart.setText("Restart");
        // The 10x10 preferred size is overridden by the layout below, which gives this button the
        // shared 101-pixel preferred width and a fixed 20-pixel height.
        restart.setPreferredSize(new java.awt.Dimension(10, 10));
        restart.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                restartActionPerformed(evt);
            }
        });

        pause.setText("Pause");
        pause.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pauseActionPerformed(evt);
            }
        });

        close.setText("Close");
        close.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeActionPerformed(evt);
            }
        });

        ruleFreq.setText("Rule Freq");
        ruleFreq.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ruleFreqActionPerformed(evt);
            }
        });

        popState.setText("Population");
        popState.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                popStateActionPerformed(evt);
            }
        });

        saveConf.setText("Save conf");
        saveConf.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveConfActionPerformed(evt);
            }
        });

        loadConf.setText("Load conf");
        loadConf.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                loadConfActionPerformed(evt);
            }
        });

        jLabel1.setText("Time:");

        jLabel2.setText("Iter:");

        // Link panel: the Show links button on top, then a 78-pixel slider with 0.0 and 1.0 labels
        // at its ends. The labels are text only; the canvas receives the slider's raw integer
        // value.
        jPanel5.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jLabel12.setText("0.0");

        linkSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                linkSliderStateChanged(evt);
            }
        });

        jLabel22.setText("1.0");

        showLinks.setText("Show links");
        showLinks.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                showLinksActionPerformed(evt);
            }
        });

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(linkSlider, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addComponent(jLabel12)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel22)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(showLinks, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addComponent(showLinks)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(linkSlider, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel22)
                    .addComponent(jLabel12)))
        );

        jPanel6.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jLabel13.setText("Zout");

        // Zoom starts at 0, which is scale 1.0. The default JSlider range of 0 to 100 gives scales
        // from 1.0 to 10.0.
        zoomSlider.setValue(0);
        zoomSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                zoomSliderStateChanged(evt);
            }
        });

        jLabel23.setText("Zin");

        // The label also shows the mode. windowSizeActionPerformed and pauseActionPerformed switch
        // it between Maximize and Minimize together with isMax, so label and flag stay in step.
        windowSize.setText("Maximize");
        windowSize.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                windowSizeActionPerformed(evt);
            }
        });

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(zoomSlider, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addComponent(jLabel13)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel23)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addComponent(windowSize, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addComponent(windowSize)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(zoomSlider, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel23)
                    .addComponent(jLabel13))
                .addContainerGap())
        );

        jPanel4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jLabel11.setText("slow");

        // The speed slider keeps JSlider defaults (0 to 100, starting at 50), and each change is
        // sent to the canvas unchanged.
        sliderAnim.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                sliderAnimStateChanged(evt);
            }
        });

        jLabel21.setText("fast");

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(sliderAnim, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jLabel11)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jLabel21)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(sliderAnim, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel21)
                    .addComponent(jLabel11)))
        );

        // Left column, top to bottom: Close, Pause, Restart, Save, Load, Rule Freq, Population,
        // then the link, zoom and speed panels and the time and iteration fields. The buttons
        // share one column with a 101-pixel preferred width.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(currentTimeFld, GroupLayout.DEFAULT_SIZE, 73, Short.MAX_VALUE)
                            .addComponent(currentIterFld)))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(pause, GroupLayout.DEFAULT_SIZE, 101, Short.MAX_VALUE)
                            .addComponent(close, GroupLayout.DEFAULT_SIZE, 101, Short.MAX_VALUE)
                            .addComponent(popState, GroupLayout.DEFAULT_SIZE, 101, Short.MAX_VALUE)
                            .addComponent(ruleFreq, GroupLayout.DEFAULT_SIZE, 101, Short.MAX_VALUE)
                            .addComponent(loadConf, GroupLayout.DEFAULT_SIZE, 101, Short.MAX_VALUE)
                            .addComponent(saveConf, GroupLayout.DEFAULT_SIZE, 101, Short.MAX_VALUE)
                            .addComponent(restart, GroupLayout.DEFAULT_SIZE, 101, Short.MAX_VALUE))
                        .addGap(2, 2, 2))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jPanel5, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(close)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pause)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(restart, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(saveConf)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(loadConf)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ruleFreq)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(popState)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(currentTimeFld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(currentIterFld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The preferred size is set explicitly, so it, and not the 636 by 490 gaps below, is what
        // the scroll pane sees until the zoom handler replaces it.
        canvas.setMaximumSize(new java.awt.Dimension(300, 300));
        canvas.setMinimumSize(new java.awt.Dimension(100, 100));
        canvas.setPreferredSize(new java.awt.Dimension(300, 300));
        GroupLayout canvasLayout = new GroupLayout(canvas);
        canvas.setLayout(canvasLayout);
        canvasLayout.setHorizontalGroup(
            canvasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 636, Short.MAX_VALUE)
        );
        canvasLayout.setVerticalGroup(
            canvasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 490, Short.MAX_VALUE)
        );
        // The canvas sits in the scroll pane's viewport. A preferred size larger than the viewport
        // produces scrollbars, which the zoom and maximize handlers then centre.
        scroller.setViewportView(canvas);

        // The control column keeps its preferred width while the scroll pane takes all the
        // remaining width and height.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scroller, GroupLayout.DEFAULT_SIZE, 638, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(scroller)
        );
        // Sizes the dialog from these layouts; the constructor reads defSize and origDim only
        // after this call.
        pack();
    }

    /**
     * An askYesNo result of 0 returns at once, leaving the dialog open and the canvas untouched.
     * Any other result stops the canvas and then releases the dialog.
     */
    private void closeActionPerformed(ActionEvent evt) {
        if (Utils.askYesNo("Are you sure to terminate this animation", 0)==0) return;
        canvas.stopSim();
        dispose();
    }

    /**
     * Clears the toggle before restarting. setSelected fires no action event, so the enabled
     * states that pauseActionPerformed set stay as they were.
     */
    private void restartActionPerformed(ActionEvent evt) {
        pause.setSelected(false);
        canvas.restartSim();
        
    }

    /**
     * The canvas receives the inverse of the toggle's selection; per the comment below, an
     * unselected toggle means the simulation runs. Selected enables every listed control and
     * unselected disables them all, so edits happen only while paused. Each press also sets zoom
     * to 0, which fires zoomSliderStateChanged if the value changed and shrinks the canvas back to
     * origDim.
     */
    private void pauseActionPerformed(ActionEvent evt) {
        boolean val = pause.isSelected();
        canvas.pauseSim(!val);
        
        restart.setEnabled(val);
        sliderAnim.setEnabled(val);
        showLinks.setEnabled(val);
        ruleFreq.setEnabled(val);
        popState.setEnabled(val);
        loadConf.setEnabled(val);
        saveConf.setEnabled(val);
        linkSlider.setEnabled(val);
        zoomSlider.setEnabled(val);
        zoomSlider.setValue(0);
        if (!val){ // Simulation resumes; reset the state of the Show Links button
            // Links go back to mode 0 so the canvas, the button label and statusShown agree when
            // the next pause re-enables the button.
            statusShown=0;
            canvas.showLinks(0);
            showLinks.setText("Show Links");
        }
        // A maximized dialog is restored on every pause or resume, and the label goes back to
        // Maximize.
        if (isMax) {
            this.setSize(defSize);
            this.setLocation(defPos);
            windowSize.setText("Maximize");
            isMax=false;
        }
        
    }

    private void sliderAnimStateChanged(ChangeEvent evt) {
        // Sends the raw slider value; the slow and fast labels are the only scale shown.
        canvas.setSpeed(sliderAnim.getValue());
    }

    /**
     * Switches between defSize at defPos and an enlarged size. Before enlarging, the current
     * on-screen location is saved into defPos. The screen size is reduced by 25 pixels in width
     * and height to leave a margin.
     */
    private void windowSizeActionPerformed(ActionEvent evt) {
        if (isMax) {
            this.setSize(defSize);
            this.setLocation(defPos);
            windowSize.setText("Maximize");
            isMax=false;
        } else {
            // Enlarge the dialog to fit the screen, keeping its aspect ratio
            defPos = this.getLocationOnScreen();
            double px=defSize.getWidth();
            double py=defSize.getHeight();
            double sx=screenSize.getWidth()-25.0;
            double sy=screenSize.getHeight()-25.0;
            double fractx=(sx)/px;
            double fracty=(sy)/py;
            // The smaller ratio wins, so both sides fit. Example: defSize 800x500 and a 1625x1225
            // screen give sx=1600 and sy=1200, with ratios 2.0 and 2.4. The factor 2.0 then gives
            // 1600x1000, placed at (0,100).
            if (fractx > fracty) fractx = fracty;
            int newWidth = (int)(px*fractx);
            int newHeight = (int)(py*fractx);
            int newposx = (int)((sx-newWidth)/2.0);
            int newposy = (int)((sy-newHeight)/2.0);
            
            this.setSize(newWidth,newHeight);
            this.setLocation(new Point(newposx,newposy));
            windowSize.setText("Minimize");
            isMax=true;
            // The scrollbars' sizes are read right after setSize. Each scroll position is set to
            // half the difference between the new dialog size and that scrollbar's size, and the
            // scrollbar model clamps any value outside its range.
            Dimension hor = scroller.getHorizontalScrollBar().getSize();
            Dimension ver = scroller.getVerticalScrollBar().getSize();
            scroller.getHorizontalScrollBar().setValue((newWidth - hor.width)/2);
            scroller.getVerticalScrollBar().setValue((newHeight - ver.height)/2);
        }
    }

    /**
     * Cycles statusShown 0, 1, 2 and back to 0, sets the label for the next press, and passes the
     * mode number to the canvas. The link slider is enabled in any mode but 0.
     */
    private void showLinksActionPerformed(ActionEvent evt) {
        statusShown++;
        if (statusShown == 3) statusShown=0;
        switch (statusShown) {
            case 0:
                showLinks.setText("Show Links");
                break;
            case 1:
                showLinks.setText("Only Links");
                break;
            case 2:
                showLinks.setText("Hide Links");
                break;
        }
        canvas.showLinks(statusShown);
        linkSlider.setEnabled (statusShown != 0);
    }

    private void ruleFreqActionPerformed(ActionEvent evt) {
        // Opens a modal dialog with no owner; setVisible blocks this handler until that dialog is
        // closed.
        new DiaRuleFrequency(null, true).setVisible(true);
    }

    private void popStateActionPerformed(ActionEvent evt) {
        // Passes this dialog's config to the population dialog. It is modal, so this handler waits
        // until it closes.
        new DiaCurrentPopulations(null, true, config).setVisible(true);
    }

    private void saveConfActionPerformed(ActionEvent evt) {
        // A null result skips everything. Otherwise the two returned strings go to
        // Grid.configurationDump as index 1 then index 0. After the dump the canvas is stopped and
        // this dialog closed, so saving also ends the animation.
        String[] v=Utils.choosingFile("");
        if (v != null) {
            Grid.configurationDump(v[1], v[0]);
            canvas.stopSim();
            dispose();
        }
    }

    private void loadConfActionPerformed(ActionEvent evt) {
        // Asks for a file with the dat extension, and a null result does nothing. The returned
        // strings go to Grid in index order 0, 1, the reverse of saveConf. The time and iteration
        // fields are then refreshed to match the loaded state.
        String [] v = Utils.loadFromFile("","","dat");
        if (v != null) {
            Grid.configurationDumpLoad(v[0], v[1]);
            canvas.setCurrentTimeIter();
        }
    }

    private void linkSliderStateChanged(ChangeEvent evt) {
        // Forwards the raw 0 to 100 value; the 0.0 and 1.0 labels are not applied here.
        canvas.setLinkThreshold(linkSlider.getValue());
    }

    private void zoomSliderStateChanged(ChangeEvent evt) {
        // Maps 0..100 linearly onto 1.0..10.0, always relative to origDim: value 0 gives 1.0, 50
        // gives (45+10)/10 = 5.5, and 100 gives 10.0.
        double scale = (zoomSlider.getValue()*0.9+10.0)/10.0;
        Dimension d=new Dimension((int)(scale*origDim.width),(int)(scale*origDim.height));
        // The preferred size is what the scroll pane uses to size its view on the next layout;
        // setSize applies the change now rather than waiting for that layout.
        canvas.setPreferredSize(d);
        canvas.setSize(d);
        // Same centring rule as maximize: half the difference between the new canvas size and each
        // scrollbar's size, clamped by the scrollbar model.
        Dimension hor = scroller.getHorizontalScrollBar().getSize();
        Dimension ver = scroller.getVerticalScrollBar().getSize();
        scroller.getHorizontalScrollBar().setValue((d.width - hor.width)/2);
        scroller.getVerticalScrollBar().setValue((d.height - ver.height)/2);
    }
    
    
    /**
     * True while the dialog is enlarged. The pause and Maximize handlers read it to decide whether
     * to restore defSize and defPos.
     */
    boolean isMax=false;
    /**
     * Link display mode 0, 1 or 2, matched by the Show links label. It is reset to 0 whenever the
     * simulation resumes.
     */
    int statusShown = 0;
    /**
     * Created in initComponents, and every handler forwards to it, so nothing may use it before
     * initComponents runs.
     */
    DiaSimulAnimCanvas canvas;
    javax.swing.JTextField currentIterFld;
    javax.swing.JTextField currentTimeFld;
    javax.swing.JSlider linkSlider;
    javax.swing.JButton loadConf;
    javax.swing.JToggleButton pause;
    javax.swing.JButton popState;
    javax.swing.JButton restart;
    javax.swing.JButton ruleFreq;
    javax.swing.JButton saveConf;
    javax.swing.JScrollPane scroller;
    javax.swing.JButton showLinks;
    javax.swing.JSlider sliderAnim;
    javax.swing.JButton windowSize;
    javax.swing.JSlider zoomSlider;
    
}
