/*
 * Shows a dialog where the user picks an object id and where to locate it: the environment
 * membrane, all local membranes, one region, or one local membrane given by row and column. The
 * user also picks aggregated or detailed counts and a chart line color, and the choice is handed
 * to the XMLReader. The three-argument constructor fills the choosers from ObjectTable,
 * ConstantTable and RegionTable for a new entry. The four-argument constructor chains to it, locks
 * the location radios and restores entry itemno from DisplayObjectTable. The radio handlers switch
 * the extra-info panel and the aggregated option. saveActionPerformed builds a DisplayedObject,
 * then adds it or replaces entry itemno and disposes the dialog.
 */
import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

public class DiaShownObjects extends javax.swing.JDialog {
    /**
     * Receives the finished DisplayedObject in saveActionPerformed; nothing else in the dialog
     * reads it.
     */
    XMLReader reader;
    /**
     * Stays -1 for a new entry and is set to the edited index by the four-argument constructor;
     * saveActionPerformed adds when it is negative and updates entry itemno otherwise.
     */
    int itemno = -1;
    
    /** Creates new form DiaShownObjects */
    public DiaShownObjects(java.awt.Frame parent, boolean modal,XMLReader reader) {
        super(parent, modal);
        this.reader=reader;
        
        // Creates every component field, so it must run before the fills below or they would
        // dereference null fields.
        initComponents();
        Utils.moveTopProportedScreen(this);
        // nobj is read once, so the object list reflects ObjectTable as it is at construction; i
        // is reused by the four loops.
        int nobj = ObjectTable.getObjectsCount(),i;
        objectIdChoice.removeAll();
        for (i=0; i<nobj; i++)
            objectIdChoice.add(ObjectTable.getObjectId(i));
        // Row indices go in as text, "0" to numRows-1 (numRows 3 gives "0","1","2"), and columns
        // likewise into choice2. saveActionPerformed turns them back into ints with
        // Integer.parseInt, so the items must stay plain numbers.
        for (i=0; i<ConstantTable.numRows; i++)
            choice1.add(""+i);
        for (i=0; i<ConstantTable.numCols; i++)
            choice2.add(""+i);
        // Region ids are stored as text, and saveActionPerformed passes the selected text straight
        // to the region form of DisplayedObject.
        for (i=0; i<RegionTable.getCount(); i++)
            regionId.add(""+RegionTable.getRegion(i).getId());

        // setSelected does not fire the radio's ActionListener, so the hiding that
        // envMemActionPerformed would do is repeated by hand on the following lines.
        envMem.setSelected(true);
        addInfoPane.setVisible(false);
        choice1.setVisible(false);
        choice2.setVisible(false);
        regionId.setVisible(false);
        aggregated.setSelected(true);
        // Starts on "no color", the first entry showColorChoice puts in the list.
        showColorChoice("no color");
    }
    /**
     * Edit mode: reopens the dialog on an existing DisplayObjectTable entry so its display options
     * can be changed.
     */
    public DiaShownObjects(java.awt.Frame parent, boolean modal,XMLReader reader,int itemno) {
        this(parent,modal,reader);
        this.itemno = itemno;
        // With all four location radios disabled their handlers can never run, so the location
        // type stays fixed. The region and row/column choosers stay hidden but keep the selections
        // restored below, and save reads those back.
        envMem.setEnabled(false);
        allLocal.setEnabled(false);
        region.setEnabled(false);
        locMem.setEnabled(false);
        
        DisplayedObject vprev = DisplayObjectTable.getObjects(itemno);
        String currentId = vprev.getId();
        // Narrowed to the entry's own id, so saving cannot change which object the entry shows.
        objectIdChoice.removeAll();
        objectIdChoice.add(currentId);
        
        // 0 = environment, 1 = all locals, 2 = region, 3 = one local membrane
        int mode = vprev.getType();
        // Any type that is not ISENV, ISALL or ISREG falls to the last branch and is treated as
        // one local membrane.
        if (mode == ObjectLoc.ISENV)
            envMem.setSelected(true);
        else if (mode == ObjectLoc.ISALL)
            allLocal.setSelected(true);
        else if (mode == ObjectLoc.ISREG){
            region.setSelected(true);
            regionId.select(vprev.getRegionId());
        }
        else {
            locMem.setSelected(true);
            // Element 0 goes to the row chooser and element 1 to the column chooser, the same
            // order save passes them back to DisplayedObject.
            choice1.select(vprev.getLocal()[0]);
            choice2.select(vprev.getLocal()[1]);
        }
        addInfoPane.setVisible(false);
        choice1.setVisible(false);
        choice2.setVisible(false);
        regionId.setVisible(false);
        // A single local membrane is always shown detailed, the same rule locMemActionPerformed
        // applies when that radio is picked.
        if (mode == ObjectLoc.ISLOC) {
            detailed.setSelected(true);
            aggregated.setEnabled(false);
        } else {
            // The other types restore the saved flag. aggregated stays enabled here even for
            // ISENV, because envMemActionPerformed never runs in edit mode.
            if (vprev.isAggregated())
                aggregated.setSelected(true);
            else detailed.setSelected(true);
        }
        
        // Restores the stored color; an empty stored color maps to "no color" inside
        // showColorChoice.
        showColorChoice(vprev.getColor());
    }
    /**
     * Rebuilds the color list as "no color" followed by Utils.colorTable in order, then selects ch
     * by its text. ch must be non-null, since equals is called on it.
     */
    void showColorChoice(String ch) {
        // Clearing first lets the method be called more than once without duplicating entries.
        colorLine.removeAll();
        colorLine.add("no color");
        for(int i=0; i < Utils.colorTable.length; i++) {
            colorLine.add(Utils.colorTable[i]);
        }
        if(!ch.equals("")) {
            colorLine.select(ch);
        }
        else {
            colorLine.select("no color");
        }
    }
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Each group lets only one of its buttons be on: the four location radios go in the first
        // and aggregated/detailed in the second (added further down).
        javax.swing.ButtonGroup buttonGroup1 = new javax.swing.ButtonGroup();

        javax.swing.ButtonGroup buttonGroup2 = new javax.swing.ButtonGroup();

        jPanel1 = new javax.swing.JPanel();

        envMem = new javax.swing.JRadioButton();

        allLocal = new javax.swing.JRadioButton();

        region = new javax.swing.JRadioButton();

        locMem = new javax.swing.JRadioButton();

        addInfoPane = new javax.swing.JPanel();

        choice2 = new java.awt.Choice();

        addInfoLabel = new javax.swing.JLabel();

        choice1 = new java.awt.Choice();

        regionId = new java.awt.Choice();

        // cancel and save are locals, because after their listeners are attached nothing else
        // needs them.
        javax.swing.JButton cancel = new javax.swing.JButton();

        javax.swing.JButton save = new javax.swing.JButton();

        javax.swing.JPanel jPanel2 = new javax.swing.JPanel();

        objectIdChoice = new java.awt.Choice();

        javax.swing.JLabel jLabel1 = new javax.swing.JLabel();

        javax.swing.JPanel showPanel = new javax.swing.JPanel();

        detailed = new javax.swing.JRadioButton();

        aggregated = new javax.swing.JRadioButton();

        javax.swing.JLabel jLabel2 = new javax.swing.JLabel();

        jPanel3 = new javax.swing.JPanel();

        javax.swing.JLabel jLabel3 = new javax.swing.JLabel();

        javax.swing.JLabel jLabel4 = new javax.swing.JLabel();

        colorLine = new java.awt.Choice();

        buttonGroup1.add(envMem);
        buttonGroup1.add(allLocal);
        buttonGroup1.add(region);
        buttonGroup1.add(locMem);

        buttonGroup2.add(aggregated);
        buttonGroup2.add(detailed);

        // Closing the window disposes the dialog without calling the reader, with the same effect
        // as the cancel button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        setResizable(false);
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Locate in"));

        jPanel1.setMaximumSize(new java.awt.Dimension(352, 124));

        envMem.setText("Environment Membrane");

        // Each radio's listener only forwards to its handler below, which shows or hides the
        // extra-info choosers for that location type.
        envMem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                envMemActionPerformed(evt);
            }
        });

        allLocal.setText("Local membranes");

        allLocal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                allLocalActionPerformed(evt);
            }
        });

        region.setText("A region");

        region.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                regionActionPerformed(evt);
            }
        });

        locMem.setText("A local membrane");

        locMem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                locMemActionPerformed(evt);
            }
        });

        addInfoPane.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        choice2.setMaximumSize(new java.awt.Dimension(28, 20));

        addInfoLabel.setText("Region ID/[row,col]:");

        choice1.setMaximumSize(new java.awt.Dimension(28, 20));

        // The region chooser and the two row/column choosers share this panel, each set in its own
        // row; the handlers make only one set visible at a time.
        GroupLayout addInfoPaneLayout = new GroupLayout(addInfoPane);
        addInfoPane.setLayout(addInfoPaneLayout);
        // Horizontally choice2 sits at the left and choice1 at the right, each 80 pixels wide,
        // with regionId 170 pixels wide on its own row.
        addInfoPaneLayout.setHorizontalGroup(
            addInfoPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(addInfoPaneLayout.createSequentialGroup()
                .addGroup(addInfoPaneLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(GroupLayout.Alignment.LEADING, addInfoPaneLayout.createSequentialGroup()
                        .addGap(14, 14, 14)
                        .addGroup(addInfoPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(addInfoPaneLayout.createSequentialGroup()
                                .addComponent(addInfoLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGroup(addInfoPaneLayout.createSequentialGroup()
                                .addComponent(choice2, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 26, Short.MAX_VALUE)
                                .addComponent(choice1, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(GroupLayout.Alignment.LEADING, addInfoPaneLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(regionId, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(11, Short.MAX_VALUE))
        );
        addInfoPaneLayout.setVerticalGroup(
            addInfoPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, addInfoPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(addInfoPaneLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(addInfoPaneLayout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(choice1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(addInfoPaneLayout.createSequentialGroup()
                        .addComponent(addInfoLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(choice2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(regionId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(20, 20, 20))
        );
        // The four location radios form a left column, with addInfoPane to their right at its
        // preferred width.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(envMem)
                    .addComponent(allLocal)
                    .addComponent(region)
                    .addComponent(locMem))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 7, Short.MAX_VALUE)
                .addComponent(addInfoPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(envMem)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(allLocal)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(region)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(locMem)
                .addGap(0, 40, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addComponent(addInfoPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        cancel.setText("Cancel the changes");

        cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelActionPerformed(evt);
            }
        });

        save.setText("Accept the changes");

        save.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveActionPerformed(evt);
            }
        });

        jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        jLabel1.setText("Object Id");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(objectIdChoice, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(objectIdChoice, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        showPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("How to show them"));

        detailed.setText("detailed of each local");

        aggregated.setText("aggregated for all locals");

        jLabel2.setText("Display the number of objects");

        GroupLayout showPanelLayout = new GroupLayout(showPanel);
        showPanel.setLayout(showPanelLayout);
        showPanelLayout.setHorizontalGroup(
            showPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, showPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(showPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(aggregated)
                    .addComponent(detailed))
                .addGap(85, 85, 85))
            .addGroup(showPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        showPanelLayout.setVerticalGroup(
            showPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, showPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(aggregated)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(detailed)
                .addContainerGap())
        );
        jPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Line color"));

        jLabel3.setText("When shown in the chart,");

        jLabel4.setText("what color it will be drawn:");

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4))
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(colorLine, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(colorLine, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        // From top to bottom the content pane holds the object id panel, the location panel, the
        // display-mode and color panels side by side, then cancel and save at the bottom right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(0, 0, Short.MAX_VALUE)
                                .addComponent(cancel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(save))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(showPanel, GroupLayout.PREFERRED_SIZE, 195, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                    .addComponent(jPanel2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(showPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 158, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancel)
                    .addComponent(save))
                .addContainerGap())
        );
        // Sizes the dialog to its preferred layout, and setResizable(false) above keeps that size.
        pack();
    }//GEN-END:initComponents

    private void saveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveActionPerformed
        String newid = objectIdChoice.getSelectedItem();
        // True only when the aggregated radio is on, so detailed or neither both give false.
        boolean agre=false;
        if (aggregated.isSelected())
            agre = true;
        // Passed on unchanged, so "no color" reaches DisplayedObject as literal text.
        String color = colorLine.getSelectedItem();
        DisplayedObject v;
        // The location radio picks the constructor. Environment and all-locals pass an ObjectLoc
        // constant, a region passes the region id text, and one local membrane passes the parsed
        // row and column with no aggregate flag.
        if (envMem.isSelected())
            v=new DisplayedObject(newid,ObjectLoc.ISENV,agre,color);
        else if (allLocal.isSelected())
            v=new DisplayedObject(newid,ObjectLoc.ISALL,agre,color);
        else if (region.isSelected())
            v=new DisplayedObject(newid,regionId.getSelectedItem(),agre,color);
        else v=new DisplayedObject(newid,Integer.parseInt(choice1.getSelectedItem()),
                Integer.parseInt(choice2.getSelectedItem()),color);
        // For itemno -1 the object is added as a new list entry; otherwise it replaces entry
        // itemno.
        if (itemno<0)
            reader.addNewShownObjectList(v);
        else reader.updateDispObjectsOneMembrane(v,itemno);
        // Dispose only after the reader has the object, so the dialog closes once the change is
        // applied.
        dispose();
    }//GEN-LAST:event_saveActionPerformed

    private void cancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelActionPerformed
        // Discards every choice; the reader is never called.
        dispose();
    }//GEN-LAST:event_cancelActionPerformed

    private void locMemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_locMemActionPerformed
        // Shows the row and column choosers and hides the region chooser in the shared panel, and
        // relabels it to match.
        choice1.setVisible(true);
        choice2.setVisible(true);
        regionId.setVisible(false);
        addInfoPane.setVisible(true);
        addInfoLabel.setText("Select Cell position (Row,Col):");
        // Forces detailed and locks aggregated out, the same rule the edit constructor applies to
        // ISLOC entries.
        aggregated.setEnabled(false);
        detailed.setSelected(true);
    }//GEN-LAST:event_locMemActionPerformed

    /**
     * Swaps the panel to the region chooser and enables aggregated again. The current
     * aggregated/detailed choice is left as it is, so a detailed setting forced by locMem carries
     * over.
     */
    private void regionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_regionActionPerformed
        choice1.setVisible(false);
        choice2.setVisible(false);
        regionId.setVisible(true);
        addInfoPane.setVisible(true);
        addInfoLabel.setText("Select Region Id:");
        aggregated.setEnabled(true);
    }//GEN-LAST:event_regionActionPerformed

    /**
     * All locals need no extra detail, so the whole info panel is hidden and both display modes
     * are allowed.
     */
    private void allLocalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_allLocalActionPerformed
        choice1.setVisible(false);
        choice2.setVisible(false);
        regionId.setVisible(false);
        addInfoPane.setVisible(false);
        aggregated.setEnabled(true);
    }//GEN-LAST:event_allLocalActionPerformed

    /**
     * Disables aggregated without changing its selection, so if aggregated was already on it stays
     * on and save still passes true.
     */
    private void envMemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_envMemActionPerformed
        choice1.setVisible(false);
        choice2.setVisible(false);
        regionId.setVisible(false);
        addInfoPane.setVisible(false);
        aggregated.setEnabled(false);
    }//GEN-LAST:event_envMemActionPerformed
    
    // Variables declaration//GEN-BEGIN:variables
    javax.swing.JLabel addInfoLabel;
    /**
     * Holds either the region chooser or the row/column choosers, depending on the location radio.
     */
    private javax.swing.JPanel addInfoPane;
    javax.swing.JRadioButton aggregated;
    javax.swing.JRadioButton allLocal;
    /**
     * Row index chooser, filled with "0" to numRows-1 and parsed back as the row in save.
     */
    java.awt.Choice choice1;
    /**
     * Column index chooser, filled with "0" to numCols-1 and parsed back as the column in save.
     */
    java.awt.Choice choice2;
    /**
     * Color chooser rebuilt by showColorChoice; its selected text goes straight into the
     * DisplayedObject.
     */
    java.awt.Choice colorLine;
    javax.swing.JRadioButton detailed;
    javax.swing.JRadioButton envMem;
    javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    javax.swing.JRadioButton locMem;
    /**
     * Lists every ObjectTable id for a new entry, or only the edited entry's id in edit mode.
     */
    java.awt.Choice objectIdChoice;
    javax.swing.JRadioButton region;
    /**
     * Region ids as text, shown only while the region radio is selected.
     */
    java.awt.Choice regionId;
    // End of variables declaration//GEN-END:variables
    
}
