import java.awt.Choice;
import java.awt.TextField;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;

public class GridSystemEditorUI extends JFrame {

    JTextField assocFld;
    JTextField authorField1;
    JCheckBox autoChartMax;
    Choice bgColorChoice;
    TextField chartMaxHeight;
    JTable collNameList;
    JTable configStateList;
    JTable constantListTbl;
    JTextField curIterTraced;
    JTextField curTimeTraced;
    JTable dispObjAnimList;
    JTable eventRuleList;
    JButton execEarliest;
    JLabel freqLbl;
    Choice grdColorChoice;
    JTextField gridNameFld1;
    JTextPane institutionField;
    JLabel jLabel13;
    JLabel jLabel14;
    JLabel jLabel15;
    JLabel jLabel16;
    JLabel jLabel17;
    JLabel jLabel18;
    JLabel jLabel19;
    JLabel jLabel34;
    JTable linksTableList;
    JTextPane modelDesc;
    JTable objectListTbl;
    JTable omegaList;
    Choice outFormSepChoi;
    JCheckBox progressShown;
    JTextField r2LabInh;
    JTextField r2LabProd;
    JTextField r2LabProm;
    JTextField r2LabRate;
    JTextField r2LabRate1;
    JTextField r2LabReac;
    JTextField r2LabRule;
    JTextPane r2LabVar;
    JLabel rateExpon1;
    protected javax.swing.JLabel rowcolLbl;
    JTable ruleDetails;
    JTable ruleListTbl;
    JButton runUntil;
    JTable scenarioList;
    JTable shownObjectsTbl;
    JRadioButton sortId;
    JTable tblEventsUI;
    JTable tblRegionUI;
    JLabel timeSliceLbl;
    JButton traceInit;
    JButton traceStep;
    JLabel updateStatus;
    JTable variableListTbl;
    XMLReader reader;
    boolean debug = false;

    GenericRule genTransRule;

    Configuration tracedConfig = null; // hold configuration being traced

    public GridSystemEditorUI() {

        try {

            initComponents();

            ImageIcon img = new ImageIcon("unuiist_logo.png");
            this.setIconImage(img.getImage());

            Utils.moveTopProportedScreen(this);
            reader = new XMLReader();
            loadData();
        } catch (Exception e) {
            Utils.prompt("Error code#" + e.getMessage());
        }

    }

    private void loadData() {
        CollManager.load();
        paneObjectList();
        paneVarRangeList();
        paneConstantList();
        paneGeneralInfo();
        paneRegionList(0);
        paneRuleList(0);
        paneEventList();
        paneSimulationParamList();
        paneInitialObjectList();
        paneDispObjectsList(0);
        paneInitialLinkList();
        writeSummary();
    }

    private void showFileStatus() {
        if (reader.fileName.equals("newmodel.xml") && reader.changeStatus == false) {
            updateStatus.setText("new");
        } else {
            updateStatus.setText(reader.changeStatus ? "updated" : "saved"); // show the status of the loaded model
        }
        modelDesc.setText(reader.getDescription());

    }

    private void paneGeneralInfo() {
        rowcolLbl.setText(ConstantTable.numRows + " rows X "
                + ConstantTable.numCols + " columns");
        authorField1.setText(reader.getAuthorName());
        institutionField.setText(reader.getAuthorInstitution());
        gridNameFld1.setText(reader.getGridName());
        showFileStatus();

        showColls();

    }

    // show the currently available collections
    void showColls() {
        int ncoll = CollManager.coll.size();
        Utils.setJTableSize(collNameList, ncoll);
        for (int i = 0; i < ncoll; i++) {
            collNameList.setValueAt(CollManager.coll.get(i)[0], i, 0);
        }//for i

    }

    private void paneObjectList() {
        reader.getObjectList();
        int ndata = ObjectTable.getObjectsCount();
        Utils.setJTableSize(objectListTbl, ndata);

        if (ndata > 0) {
            for (int i = 0; i < ndata; i++) {
                objectListTbl.setValueAt(ObjectTable.getObjectId(i), i, 0);
                objectListTbl.setValueAt(ObjectTable.getObjectDesc(i), i, 1);
            }//for 
            objectListTbl.setRowSelectionInterval(0, 0);
        }
        jLabel13.setText("Number of Object types: " + ObjectTable.getObjectsCount());
    }

    private void paneDispObjectsList(int norec) { // show the list of objects shown on the simulation, together with objects 
        // being visualized on output chart

        reader.getDispObjectsList();
        int ndata = DisplayObjectTable.getSize();
        Utils.setJTableSize(shownObjectsTbl, ndata);

        for (int i = 0; i < ndata; i++) {
            DisplayedObject v = DisplayObjectTable.getObjects(i);
            shownObjectsTbl.setValueAt(v.getId(), i, 0);
            shownObjectsTbl.setValueAt(v.getLocationLongString(), i, 1);

            // set color for animation box
            shownObjectsTbl.setValueAt(v.getColor(), i, 3);

            // add aggregated or detailed information
            if (v.getType() == 1 || v.getType() == 2) {
                if (v.isAggregated()) {
                    shownObjectsTbl.setValueAt("aggregated", i, 2);
                } else {
                    shownObjectsTbl.setValueAt("detailed", i, 2);
                }//else
            } else {
                shownObjectsTbl.setValueAt("", i, 2);
            }

        }

        // get the animdisp data
        reader.getAnimObjects();
        ndata = ObjectTable.getObjectsCount(); // same as the count of all object types in the data
        Utils.setJTableSize(dispObjAnimList, ndata);

        for (int i = 0; i < ndata; i++) {
            String thisId = ObjectTable.getObjectId(i);
            String v[] = DisplayObjectTable.getAnimObject(thisId); // check whether this object name ever been recorded
            if (v != null) {
                dispObjAnimList.setValueAt(v[0], i, 0);
                dispObjAnimList.setValueAt(v[1], i, 1);
                dispObjAnimList.setValueAt(v[2], i, 2);
                dispObjAnimList.setValueAt(v[3], i, 3);
                dispObjAnimList.setValueAt(true, i, 4);
            } // if
            else {
                dispObjAnimList.setValueAt(thisId, i, 0);
                dispObjAnimList.setValueAt("", i, 1);
                dispObjAnimList.setValueAt("", i, 2);
                dispObjAnimList.setValueAt("", i, 3);
                dispObjAnimList.setValueAt(false, i, 4);

            }//else

        }//for

        // set the color table for the animation table

        bgColorChoice.removeAll();
        grdColorChoice.removeAll();

        for (int i = 0; i < Utils.colorTable.length; i++) {
            bgColorChoice.add(Utils.colorTable[i]);
            grdColorChoice.add(Utils.colorTable[i]);
        }//
        String[] cols = reader.getSimulChartCols(); // get the background and grid color from the set-up
        bgColorChoice.select(cols[0]);
        grdColorChoice.select(cols[1]);

    }

    private void paneInitialLinkList() {
        reader.getInitialLinks();
        int ndata = RawLinkTable.getSize();
        Utils.setJTableSize(linksTableList, ndata);

        for (int i = 0; i < ndata; i++) {
            RawLinkSet lg = RawLinkTable.getLinks(i);
            linksTableList.setValueAt(lg.id, i, 0);
            linksTableList.setValueAt(lg.getLinksString(), i, 1);
        }//for i

        jLabel19.setText("Number of link types: " + RawLinkTable.getSize());
    }

    private void paneRuleList(int ruleNo) {
        try {
            reader.getGenericRules();
            int ndata = GenericRuleTable.getGenRuleCount();
            Utils.setJTableSize(ruleListTbl, ndata);

            if (ndata > 0) {
                for (int i = 0; i < ndata; i++) {
                    GenericRule gr = GenericRuleTable.getGenRule(i);
                    ruleListTbl.setValueAt(Utils.square2Angle(gr.getId()), i, 0);
                    ruleListTbl.setValueAt(gr.getDesc(), i, 1);
                    ruleListTbl.setValueAt(gr.isEnabled(), i, 2);
                }//for
                ruleListTbl.setRowSelectionInterval(ruleNo, ruleNo);
            }//if
            paneRuleMoreDetail(ruleNo); // display the details of a rule

        } catch (Exception e) {
            Utils.prompt("error in reading rules");
        }
        jLabel14.setText("Number of Rules (generic/actual): " + GenericRuleTable.getGenRuleCount() + " / "
                + GenericRuleTable.getActualRuleCount());
    }

    private void paneRuleMoreDetail(int ruleNo) {

        genTransRule = GenericRuleTable.getGenRule(ruleNo);

        if (genTransRule != null) {

            r2LabRule.setText(Utils.square2Angle(genTransRule.getId()));
            String retval = "";
            int nvar = genTransRule.getVarsCount();
            for (int i = 0; i < nvar; i++) {
                if (i > 0) {
                    retval = retval + ",\n"; // change line in the middle
                }
                retval = retval + "<" + genTransRule.getOneVar(i) + "> in "
                        + genTransRule.getVarRangeId(i);
            }
            r2LabRate1.setText(Utils.square2Angle(genTransRule.getRate()));
            r2LabRate.setText(Utils.square2Angle(genTransRule.getDurationRate()));

            r2LabReac.setText(Utils.toMultiset(genTransRule.getReactants()));
            r2LabProd.setText(Utils.toMultiset(genTransRule.getProducts()));
            r2LabProm.setText(Utils.toMultiset(genTransRule.getPromoters()));
            r2LabInh.setText(Utils.toMultiset(genTransRule.getInhibitors()));
            assocFld.setText(Utils.square2Angle(genTransRule.getAssociations()));

            r2LabVar.setText(retval);

            if (genTransRule.getDurationExpon() == true) {
                rateExpon1.setText("Exponential");
            } else {
                rateExpon1.setText("Deterministic");
            }

            // Show the rule details
            try {
                ArrayList<RawMultisetObjects[]> transRules = genTransRule.rawRules();
                int ntran = transRules.size();
                Utils.setJTableSize(ruleDetails, ntran);

                for (int i = 0; i < ntran; i++) {
                    RawMultisetObjects tr[] = transRules.get(i);
                    ruleDetails.setValueAt(tr[0].getObjectId(0), i, 0);
                    ruleDetails.setValueAt(tr[1].toMultString(), i, 1);
                    ruleDetails.setValueAt(tr[2].toMultString(), i, 2);
                    ruleDetails.setValueAt(tr[3].toMultString(), i, 3);
                    ruleDetails.setValueAt(tr[4].toMultString(), i, 4);
                    ruleDetails.setValueAt(tr[0].getObjectId(1), i, 5);
                    ruleDetails.setValueAt(tr[0].getObjectId(2), i, 6);
                    ruleDetails.setValueAt(tr[0].getObjectId(3), i, 7);
                    ruleDetails.setValueAt(tr[0].getObjectId(4), i, 8);
                }//ntran

            } catch (Exception e) {
                Utils.setJTableSize(ruleDetails, 0);
            }//catch
        } //if genTransRule
        else {
            r2LabReac.setText("");
            r2LabVar.setText("");
            r2LabRate.setText("1");
            r2LabRule.setText("");
            r2LabProd.setText("");
            r2LabProm.setText("");
            r2LabInh.setText("");
            assocFld.setText("");
            rateExpon1.setText("Deterministic");
            Utils.setJTableSize(ruleDetails, 0);
        }
    }

    private void paneRegionList(int selrec) {
        try {
            reader.getRegions();
            int ndata = RegionTable.getCount();
            Utils.setJTableSize(this.tblRegionUI, ndata);
            for (int i = 0; i < ndata; i++) {
                Region reg = RegionTable.getRegion(i);
                this.tblRegionUI.setValueAt(reg.getId(), i, 0);
                this.tblRegionUI.setValueAt(reg.getShapesString(), i, 1);
            }
            this.tblRegionUI.setRowSelectionInterval(selrec, selrec);
        } catch (Exception e) {
        }

        jLabel18.setText("Number of Regions: " + RegionTable.getCount());
    }

    private void paneEventList() {

        try {

            reader.getEventObjectList();

            reader.getEventRules();

            reader.getScheduledEvents();
        } catch (Exception e) {
        }
        int neventrule = GenericRuleTable.getEventRuleCount();
        Utils.setJTableSize(eventRuleList, neventrule);
        for (int i = 0; i < neventrule; i++) {
            GenericRule r
                    = GenericRuleTable.getEventRule(i);
            eventRuleList.setValueAt(r.getId(), i, 0);
            eventRuleList.setValueAt(r.getDesc(), i, 1);
        }

        int ndata = GenericRuleTable.getSchEventCount();
        if (sortId.isSelected()) {
            GenericRuleTable.sortSchEventsById(); // sort by event Id when pressed
        } else {
            GenericRuleTable.sortSchEventsByTime(); // default as sort by times of happening
        }

        Utils.setJTableSize(tblEventsUI, ndata);
        for (int i = 0; i < ndata; i++) {

            tblEventsUI.setValueAt(GenericRuleTable.getSchEventId(i), i, 0);
            tblEventsUI.setValueAt(GenericRuleTable.getSchEventTime(i), i, 1);

        }

        jLabel15.setText("Number of Event Rules / Events: " + GenericRuleTable.getEventRuleCount() + " / "
                + GenericRuleTable.getSchEventCount());

    }

    private void paneConstantList() {

        try {
            reader.getRawConstants();
            int ndata = ConstantTable.getCount();
            Utils.setJTableSize(this.constantListTbl, ndata);
            for (int i = 0; i < ndata; i++) {
                RawConstants rc = ConstantTable.getConstant(i);
                ArrayList<IndexString> d = rc.getArrayValues();
                int num = d.size();
                String adds = "";
                int idx = d.get(0).getIndex();
                int t = d.get(num - 1).getIndex();
                if (d.get(0).getValue().equals("")) {
                    idx = d.get(1).getIndex(); // use start number
                }//if

                switch (num - idx) { // determine the range size

                    case 1:
                        adds = ""; // no need for index
                        break;
                    case 2: // two numbers
                        adds = "<x>, x=" + idx + "," + (idx + 1);
                        break;
                    case 3: // three numbers
                        adds = "<x>, x=" + idx + "," + (idx + 1) + "," + (idx + 2);
                        break;
                    default:
                        adds = "<x>, x=" + idx + ",...," + t; // use three dots
                        break;
                }//switch

                this.constantListTbl.setValueAt(rc.getId() + adds, i, 0);
                this.constantListTbl.setValueAt((ConstantTable.getValues(i)), i, 1);
            }
        } catch (Exception e) {
            Utils.prompt("Error in readering constants");
        }
        jLabel17.setText("Number of Constants: " + ConstantTable.getCount());
    }

    void paneVarRangeList() {
        try {
            reader.getVarRanges();
            int ndata = VarRangeTable.getCount();
            Utils.setJTableSize(this.variableListTbl, ndata);
            for (int i = 0; i < ndata; i++) {
                VarRange v = VarRangeTable.getVariation(i);
                this.variableListTbl.setValueAt(v.getId(), i, 0);
                this.variableListTbl.setValueAt(Utils.curlBracketed(v.getRangeArray()), i, 1);
            }
        } catch (Exception e) {
            Utils.prompt("Error in readering variations.");
        }
        jLabel16.setText("Number of variation Ranges: " + VarRangeTable.getCount());
    }

    private void paneSimulationParamList() {

        // show the time slice size
        String msg1 = "Simulation will run with time slice size of ";

        msg1 += Utils.plain5.format(reader.getTimeSlice());
        msg1 += ", then when the progress is shown it will be shown ";

        String msg2 = "Starting from ";
        if (reader.isProgressByTime() == true) {
            msg1 += "by time.";
            msg2 += reader.getSimulTimeStart();
            msg2 += ", then for every " + reader.getSimulTimeStep();

        } else { // display by iteration

            msg1 += "by iteration.";
            msg2 += reader.getSimulIterStart();
            msg2 += ", then for every " + reader.getSimulIterStep();
        } //else

        timeSliceLbl.setText(msg1);

        msg2 += ", and stop after time " + reader.getMaxTime();
        msg2 += " or after iteration " + reader.getMaxIter();
        freqLbl.setText(msg2);

        // display progress show checkbox
        if (reader.isProgressShown() == true) {
            progressShown.setSelected(true);
        } else {
            progressShown.setSelected(false);
        }

        // display the output separator list
        outFormSepChoi.removeAll();
        outFormSepChoi.add("Tab");
        outFormSepChoi.add("comma");
        outFormSepChoi.add("semicolon");
        outFormSepChoi.add(" '&' ");

        // clear the configuration trace tables
        tracedConfig = null;
        Utils.setJTableSize(configStateList, 0);
        Utils.setJTableSize(omegaList, 0);

        // reset control buttons related to configuration
        traceInit.setText("Initialize");
        traceStep.setEnabled(false);
        runUntil.setEnabled(false);
        execEarliest.setEnabled(false);

        // initiate the trace time and iter to empty
        curTimeTraced.setText("");
        curIterTraced.setText("");

        // show whether to allow auto adjust for the chartheight
        String cm = reader.getSimulChartMax();
        if (cm.equals("auto")) {
            chartMaxHeight.setEnabled(false);
            autoChartMax.setSelected(true);
        } else {
            chartMaxHeight.setEnabled(true);
            chartMaxHeight.setText(cm);
            autoChartMax.setSelected(false);
        }

        // for any animated object without a set-up, give it a default range of 1000 and color 'white'
        int n = dispObjAnimList.getRowCount();
        for (int i = 0; i < n; i++) {
            if ((Boolean) dispObjAnimList.getValueAt(i, 4) == true) { // if this object will be animated
                String nums = (String) dispObjAnimList.getValueAt(i, 1);
                if (nums.equals("")) {
                    dispObjAnimList.setValueAt("1000", i, 1);
                    nums = "1000";
                }//if
                String cols = (String) dispObjAnimList.getValueAt(i, 2);
                if (cols.equals("")) {
                    dispObjAnimList.setValueAt("white", i, 2);
                    cols = "white";
                }//if

            }//if
        }//for i

    }

    private void paneInitialObjectList() {
        reader.getInitialConfiguration();
        int nscen = ScenarioTable.getScenarioCount();

        // exclude the first documented data set
        Utils.setJTableSize(scenarioList, nscen - 1);

        for (int i = 0; i < nscen - 1; i++) { // exclude the first data set
            ScenarioConfig s = ScenarioTable.scenario.get(i + 1);
            scenarioList.setValueAt(s.getId(), i, 0);
            scenarioList.setValueAt(s.getDesc(), i, 1);
        }//for i
        jLabel34.setText("Number of Additional Data Sets: " + (ScenarioTable.getScenarioCount() - 1));

    }
}
