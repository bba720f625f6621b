/*
 * Lets the user add, edit or delete one initial-object record of a scenario, made of a location
 * and how many of each object start there. The add constructor enables only locations that have no
 * record yet and preselects the first free one in the order environment, all local membranes,
 * region, single cell. The edit constructor locks the dialog to the stored record's location. A
 * table lists every object from ObjectTable with an editable quantity. Accept turns the positive
 * quantities into a multiset and writes the record first to the XMLReader and then to the
 * ScenarioConfig, and Delete removes it from both in the same order. Each change of the row or
 * column picker refills the other with only the values that form a free cell with it.
 */
import java.awt.Choice;
import java.util.ArrayList;

import javax.swing.JDialog;

/**
 * Which constructor is used decides the mode: add mode leaves norec at -1, and edit mode stores
 * the index of an existing record.
 */
public class DiaAddNewInitObj extends JDialog {
   /*
    * Dialog for choosing a location (environment, all local membranes,
    * a region or one local membrane) and the quantities of the initial
    * objects placed there.
    */


    int norec = -1;
    /**
     * Receives every add, update or remove in step with the change made to scen.
     */
    XMLReader reader;
    /**
     * Scenario whose records show which locations are used, and which receives the new or changed
     * record.
     */
    ScenarioConfig scen;

   public DiaAddNewInitObj(java.awt.Frame parent, boolean modal,
      ScenarioConfig scen,
      XMLReader reader) {
      // For creating a new InitObj
      super(parent, modal);
      // Must run first, since every component field is null until initComponents creates it.
      initComponents();
      Utils.moveTopProportedScreen(this);
      // The pickers start hidden and are shown again only if a region or a cell ends up
      // preselected.
      setVisibilityOfInitObjectPane2(false, false, false, false,false);

      this.reader = reader;
      this.scen = scen;
      // norec is still -1 at this point, so Delete is hidden; it is hidden once more at the end of
      // the constructor.
      if (norec <0) delete.setVisible(false);

      boolean selected=false;
      // A location that already has objects is disabled, and the first enabled location in this
      // order becomes the selection, tracked by selected.
      if (scen.environNotEmpty()) envMem.setEnabled(false);
      else {
         envMem.setEnabled(true);
         envMem.setSelected(true); selected=true;
      }
      if (scen.allLocalNotEmpty()) allLocal.setEnabled(false);
      else {
         allLocal.setEnabled(true);
         if (!selected) {
            allLocal.setSelected(true); selected=true;
         }
      }


      // The region option is enabled only when some region in RegionTable has no record yet, and
      // regionId lists exactly those ids; with regions R1, R2 and R3 and a record for R2, it lists
      // R1 and R3.
      int nreg = RegionTable.getCount();
      if (nreg  == 0) region.setEnabled(false);
      else {
         ArrayList<String> initreg = scen.getRegions();
         regionId.removeAll();
         for (int i=0; i<nreg; i++) {
            Region oneReg = RegionTable.getRegion(i);
            String regid = oneReg.getId();
            if (!initreg.contains(regid))
               regionId.add(regid);
         }
         if (regionId.getItemCount() > 0) {
            region.setEnabled(true);
            if (!selected) {
                region.setSelected(true);
                selected=true;
                // setSelected fires no action event, so the region picker has to be shown here
                // instead of through regionActionPerformed.
                setVisibilityOfInitObjectPane2(false, false, true,true, false);
            }
         }
         else region.setEnabled(false);

      }
      // setUpChoices leaves choice1 empty when every cell already has a record, and that disables
      // the cell option below.
      setUpChoices();
      if (choice1.getItemCount() > 0) {
          locMem.setEnabled(true);
          if (!selected) {
             locMem.setSelected(true);
             // Unlike a click on locMem, this preselection keeps the Clear button hidden.
             setVisibilityOfInitObjectPane2(true, true, false,true, false);
             selected=true;
          }
      }
      else locMem.setEnabled(false);

      // No free location of any kind is left, so the user is told and the dialog is disposed
      // before the table is filled.
      if (!selected) {
         Utils.prompt("No more location to initialize objects.");
         setVisible(false);
         dispose();
      } else {
         // Every object from ObjectTable gets a row with quantity 0; the Integer 0 matches the
         // column class that getNewObjects casts back.
         int nobj = ObjectTable.getObjectsCount();
         Utils.setJTableSize(objects, nobj);
         for (int i = 0; i < nobj; i++) {
             String thisId = ObjectTable.getObjectId(i);
             objects.setValueAt(thisId, i, 0);
             objects.setValueAt(0, i, 1);
         }
      }
      // Add mode has no stored record, so there is nothing to delete.
      delete.setVisible(false);

   }

   public DiaAddNewInitObj(java.awt.Frame parent, boolean modal,
      ScenarioConfig scen,int norec, XMLReader reader) {
      // For modifying or deleting an existing InitObj
      super(parent, modal);
      initComponents();
      this.norec = norec;
      this.scen = scen;
      this.reader = reader;
      Utils.moveTopProportedScreen(this);
      // All four radios are disabled, and only the stored record's type is enabled again below, so
      // the location cannot change and Accept in this mode replaces only the objects.
      envMem.setEnabled(false);allLocal.setEnabled(false);
      region.setEnabled(false);locMem.setEnabled(false);
      setVisibilityOfInitObjectPane2(false, false, false,false, false);
      // If scen.get returns null, no radio is selected and the table gets no rows.
      ObjectLoc oLoc = scen.get(norec);
      if (oLoc != null) {
         int type = oLoc.getType();
         // Type codes: 0 is the environment, 1 is all local membranes, 2 is a region, and 3 is one
         // cell whose getLocal array holds the row and then the column.
         switch (type) {
            case 0:
               envMem.setSelected(true);
               envMem.setEnabled(true);
               break;
            case 1:
               allLocal.setSelected(true);
               allLocal.setEnabled(true);
               break;
            case 2:
               region.setSelected(true);
               region.setEnabled(true);
               // The picker holds only the stored id, so no other region can be chosen.
               regionId.add(oLoc.getRegionId());
               addInfoPane.setVisible(true);
               regionId.setVisible(true);
               break;
            case 3:
               locMem.setSelected(true);
               locMem.setEnabled(true);
               int[] p = oLoc.getLocal();
               // Each picker holds a single value, which pins the stored cell.
               choice1.add(""+p[0]);choice2.add(""+p[1]);
               addInfoPane.setVisible(true);
               choice1.setVisible(true);choice2.setVisible(true);
               break;
         }
         showObjectList(oLoc.getObjects());
      }
      delete.setVisible(true);
   }

   /**
    * Builds one row for each object in ObjectTable and takes its quantity from the first matching
    * entry of vobj, or 0 when there is none; with ObjectTable holding a, b and c and vobj holding
    * b three times, the rows read a 0, b 3 and c 0. Objects in vobj that are not in ObjectTable
    * get no row.
    */
   void showObjectList(RawMultisetObjects vobj) {
      int nobj = ObjectTable.getObjectsCount();
      Utils.setJTableSize(objects, nobj);
      int n2 = vobj.getObjectCount();
      for (int i=0; i<nobj; i++) {
         String thisId = ObjectTable.getObjectId(i);
         objects.setValueAt(thisId, i, 0);
         int quant = 0;
         for (int j=0; j<n2; j++) {
            if (vobj.getObjectId(j).equals(thisId)) {
               quant=vobj.occur(j);
               break;
            }
         }
         objects.setValueAt(quant, i, 1);
      }

   }

   /**
    * v1 shows choice1, v2 shows choice2, v3 shows regionId, v4 shows addInfoPane, and v5 both
    * shows and enables Clear; the parameter order does not follow the pane's layout order.
    */
   void setVisibilityOfInitObjectPane2(boolean v1,
         boolean v2,
         boolean v3,
         boolean v4,
         boolean v5) {

      choice1.setVisible(v1);
      choice2.setVisible(v2);
      clearChoices.setVisible(v5);
      clearChoices.setEnabled(v5);
      regionId.setVisible(v3);
      addInfoPane.setVisible(v4);
   }
   private void initComponents() {//GEN-BEGIN:initComponents

        // The group keeps at most one radio selected, so the isSelected chain in
        // acceptActionPerformed finds at most one match.
        javax.swing.ButtonGroup buttonGroup1 = new javax.swing.ButtonGroup();
        addInfoPane = new javax.swing.JPanel();
        addInfoLabel = new javax.swing.JLabel();
        regionId = new java.awt.Choice();
        choice1 = new java.awt.Choice();
        choice2 = new java.awt.Choice();
        clearChoices = new javax.swing.JButton();
        accept = new javax.swing.JButton();
        locMem = new javax.swing.JRadioButton();
        region = new javax.swing.JRadioButton();
        allLocal = new javax.swing.JRadioButton();
        envMem = new javax.swing.JRadioButton();
        javax.swing.JButton cancel = new javax.swing.JButton();
        javax.swing.JScrollPane scrollPane = new javax.swing.JScrollPane();
        objects = new javax.swing.JTable();
        delete = new javax.swing.JButton();

        buttonGroup1.add(envMem);
        buttonGroup1.add(allLocal);
        buttonGroup1.add(region);
        buttonGroup1.add(locMem);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addInfoPane.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        // Starting label; regionActionPerformed and locMemActionPerformed replace it.
        addInfoLabel.setText("Region ID/[row,col]:");

        choice1.setMaximumSize(new java.awt.Dimension(28, 20));
        choice1.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                choice1ItemStateChanged(evt);
            }
        });

        choice2.setMaximumSize(new java.awt.Dimension(28, 20));
        choice2.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                choice2ItemStateChanged(evt);
            }
        });

        clearChoices.setText("Clear");
        // Stays disabled until locMemActionPerformed passes true for v5.
        clearChoices.setEnabled(false);
        clearChoices.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clearChoicesActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout addInfoPaneLayout = new javax.swing.GroupLayout(addInfoPane);
        addInfoPane.setLayout(addInfoPaneLayout);
        addInfoPaneLayout.setHorizontalGroup(
            addInfoPaneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(addInfoPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(addInfoPaneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(regionId, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(addInfoPaneLayout.createSequentialGroup()
                        .addComponent(addInfoLabel)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(addInfoPaneLayout.createSequentialGroup()
                        .addComponent(choice1, javax.swing.GroupLayout.PREFERRED_SIZE, 46, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(choice2, javax.swing.GroupLayout.PREFERRED_SIZE, 49, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(clearChoices, javax.swing.GroupLayout.DEFAULT_SIZE, 59, Short.MAX_VALUE)))
                .addContainerGap())
        );
        addInfoPaneLayout.setVerticalGroup(
            addInfoPaneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(addInfoPaneLayout.createSequentialGroup()
                .addComponent(addInfoLabel)
                .addGap(6, 6, 6)
                .addComponent(regionId, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(addInfoPaneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(addInfoPaneLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                        .addComponent(choice2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(choice1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(clearChoices))
                .addContainerGap(17, Short.MAX_VALUE))
        );

        accept.setText("Accept");
        accept.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                acceptActionPerformed(evt);
            }
        });

        locMem.setText("A local membrane");
        locMem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                locMemActionPerformed(evt);
            }
        });

        region.setText("A region");
        region.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                regionActionPerformed(evt);
            }
        });

        allLocal.setText("All local membranes");
        allLocal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                allLocalActionPerformed(evt);
            }
        });

        envMem.setText("Environment Membrane");
        envMem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                envMemActionPerformed(evt);
            }
        });

        cancel.setText("Cancel");
        cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // Column 0 holds read-only ids as Object, and column 1 holds editable quantities as
        // Integer, so JTable uses a numeric editor and getNewObjects can cast the cells back to
        // Integer.
        objects.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Object", "Quantity"
            }
        ) {
            Class[] types = new Class [] {
                java.lang.Object.class, java.lang.Integer.class
            };
            boolean[] canEdit = new boolean [] {
                false, true
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        objects.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        // Fixed column order keeps view indices 0 and 1 equal to the model columns that every
        // getValueAt and setValueAt here uses.
        objects.getTableHeader().setReorderingAllowed(false);
        scrollPane.setViewportView(objects);

        delete.setText("Delete");
        delete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(scrollPane, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(envMem, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(allLocal, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(locMem, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(region, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(addInfoPane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(cancel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(delete)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(accept, javax.swing.GroupLayout.PREFERRED_SIZE, 82, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(envMem)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(allLocal)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(region)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(locMem))
                    .addComponent(addInfoPane, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 281, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(accept)
                    .addComponent(cancel)
                    .addComponent(delete))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Sizes the dialog to the preferred sizes of the layout built above.
        pack();
    }//GEN-END:initComponents

   /**
    * The environment needs no extra detail, so the whole detail pane is hidden.
    */
   private void envMemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_envMemActionPerformed
      setVisibilityOfInitObjectPane2(false, false, false,false, false);
   }//GEN-LAST:event_envMemActionPerformed

   /**
    * All local membranes need no extra detail either.
    */
   private void allLocalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_allLocalActionPerformed
      setVisibilityOfInitObjectPane2(false, false, false,false, false);
   }//GEN-LAST:event_allLocalActionPerformed

   /**
    * Only the region picker is shown inside the pane.
    */
   private void regionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_regionActionPerformed
      setVisibilityOfInitObjectPane2(false, false, true,true, false);
      addInfoLabel.setText("Select Region Id:");
   }//GEN-LAST:event_regionActionPerformed

   /**
    * Both cell pickers and Clear are shown, and Clear is enabled.
    */
   private void locMemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_locMemActionPerformed
      setVisibilityOfInitObjectPane2(true, true, false,true, true);
      addInfoLabel.setText("Select Cell [Row,Col]:");
   }//GEN-LAST:event_locMemActionPerformed

   /**
    * After a row change, rebuilds choice2 with the columns of that row that have no "Loc [r,c]"
    * entry in scen.getAllLocals(). It keeps the old column if that cell is free, or else selects
    * the first; for example, picking row 2 with old column 1, where "Loc [2,1]" is taken and
    * columns 0 and 3 are free, gives a choice2 of 0 and 3 with 0 selected.
    */
   private void choice1ItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_choice1ItemStateChanged
      ArrayList<String> initreg = scen.getAllLocals();
      // Both selections are read before removeAll clears choice2.
      String s1 = choice1.getSelectedItem();
      String s2 = choice2.getSelectedItem();
      String sv = "Loc [" + s1 +"," + s2+ "]";
      choice2.removeAll();
      int nc = ConstantTable.numCols;
      for (int i=0; i<nc; i++) {
         String z = "Loc [" + s1 +"," +i+ "]";
         if (!initreg.contains(z)) choice2.add(""+i);
      }
      // If the old cell is free, its column is in the rebuilt list and can be reselected.
      if (!initreg.contains(sv))
            choice2.select(s2);
      else choice2.select(0);
   }//GEN-LAST:event_choice1ItemStateChanged

   /**
    * In add mode this builds a new record from the selected radio; in edit mode it replaces the
    * objects of record norec. Either way the XMLReader is called before or after scen as shown,
    * and the dialog then closes.
    */
   private void acceptActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_acceptActionPerformed
         if (norec< 0) {
            // add a new object location
            ObjectLoc io;
            // The environment and all-local forms take a constant type, a region takes its id, and
            // a cell takes a row and column parsed from the decimal strings in the pickers.
            if (envMem.isSelected())
               io = new ObjectLoc(ObjectLoc.ISENV,getNewObjects());
            else if (allLocal.isSelected()){
               io = new ObjectLoc(ObjectLoc.ISALL,getNewObjects());
            } else if (region.isSelected()){
               io = new ObjectLoc(regionId.getSelectedItem(), getNewObjects());
            } else if (locMem.isSelected()){
               io = new ObjectLoc(Integer.parseInt(choice1.getSelectedItem()),
                 Integer.parseInt(choice2.getSelectedItem()),
                 getNewObjects());
            } else return;
            // The reader gets the new record before it is appended to scen.
            reader.addNewObjectLoc(scen, io);
            scen.add(io);
         } else {
            // update the objects of the existing location
            RawMultisetObjects z = getNewObjects();
            // Only the objects change, because the location of an existing record is locked by the
            // edit constructor.
            ObjectLoc ol = scen.get(norec);
            ol.setObjects(z);
            reader.updateObjectLoc(scen,norec);
         }
     dispose();

   }//GEN-LAST:event_acceptActionPerformed

   /**
    * Keeps only rows with a quantity above zero, so rows a 0, b 3 and c 2 give a multiset of three
    * b and two c; if every row is zero the result is empty.
    */
   private RawMultisetObjects getNewObjects() {
      RawMultisetObjects newObjects = new RawMultisetObjects();
      int n = objects.getRowCount();
      // Collect the objects with a positive quantity from the table
      for (int i = 0; i < n; i++) {
          String id = (String)objects.getValueAt(i, 0);
          int num = (Integer)objects.getValueAt(i, 1);
          if (num > 0)
              newObjects.addObjects(new RawRuleObjects(id,num));
      }
      return newObjects;
   }

   /**
    * Cancel closes the dialog and changes neither scen nor reader.
    */
   private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
      dispose();
   }//GEN-LAST:event_jButton1ActionPerformed

   private void deleteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_deleteActionPerformed
      // Only an answer of 1 deletes; any other answer leaves the dialog open.
      int n = Utils.askYesNo("Are you sure to delete this initial data?",0);
      if (n==1) {
         // The reader and scen both get the same index, the reader first.
         reader.removeObjectLoc(scen, norec);
         scen.remove(norec);
         dispose();
      }
   }//GEN-LAST:event_deleteActionPerformed

   /**
    * Mirrors choice1ItemStateChanged: after a column change it rebuilds choice1 with the rows free
    * in that column and keeps the old row if its cell is free, or else selects the first; with
    * column 0 taken only in row 1 of three rows, choice1 becomes 0 and 2.
    */
   private void choice2ItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_choice2ItemStateChanged
      ArrayList<String> initreg = scen.getAllLocals();
      String s1 = choice1.getSelectedItem();
      String s2 = choice2.getSelectedItem();
      String sv = "Loc [" + s1 +"," + s2+ "]";
      choice1.removeAll();
      int nr = ConstantTable.numRows;
      for (int i=0; i<nr; i++) {
         String z = "Loc [" + i +"," + s2+ "]";
         if (!initreg.contains(z)) choice1.add(""+i);
      }
      if (!initreg.contains(sv))
        choice1.select(s1);
      else choice1.select(0);
   }//GEN-LAST:event_choice2ItemStateChanged

   /**
    * Rebuilds both pickers from scratch, which drops the limits left by earlier row or column
    * picks.
    */
   private void clearChoicesActionPerformed(
           java.awt.event.ActionEvent evt) {// GEN-FIRST:event_clearChoicesActionPerformed
       setUpChoices();
   }// GEN-LAST:event_clearChoicesActionPerformed

    /**
     * Works from ScenarioTable.getAllLocals() and lists each row that has at least one free
     * column, then the free columns of the first listed row, since Choice selects the first item
     * added. With 2 rows and 2 columns, where "Loc [0,0]" and "Loc [0,1]" are taken, choice1 is
     * just 1 and choice2 is 0 and 1.
     */
    void setUpChoices() {
        int nr = ConstantTable.numRows;
        int nc = ConstantTable.numCols;
        ArrayList<String> initreg = ScenarioTable.getAllLocals();
        choice1.removeAll();
        for (int i = 0; i < nr; i++) {
            // only rows with a free column, so that the column choice is never empty
            for (int j = 0; j < nc; j++) {
                if (!initreg.contains("Loc [" + i + "," + j + "]")) {
                    choice1.add("" + i);
                    break;
                }
            }
        }
        // Columns are filtered against whichever row choice1 selected just above.
        choice2.removeAll();
        for (int i = 0; i < nc; i++) {
            String z = "Loc [" + choice1.getSelectedItem() + "," + i + "]";
            if (!initreg.contains(z))
               choice2.add("" + i);
        }
    }

   // Variables declaration - do not modify//GEN-BEGIN:variables
   javax.swing.JButton accept;
   javax.swing.JLabel addInfoLabel;
   javax.swing.JPanel addInfoPane;
   javax.swing.JRadioButton allLocal;
    /**
     * Row numbers held as decimal strings, which acceptActionPerformed parses.
     */
    Choice choice1;
    /**
     * Column numbers held as decimal strings, which acceptActionPerformed parses.
     */
    Choice choice2;
   private javax.swing.JButton clearChoices;
   javax.swing.JButton delete;
   javax.swing.JRadioButton envMem;
   javax.swing.JRadioButton locMem;
   /**
    * One row per ObjectTable object, with its id and an editable Integer quantity.
    */
   javax.swing.JTable objects;
    javax.swing.JRadioButton region;
    /**
     * In add mode, region ids that have no record yet; in edit mode, only the stored id.
     */
    Choice regionId;

    // End of variables declaration//GEN-END:variables

}
