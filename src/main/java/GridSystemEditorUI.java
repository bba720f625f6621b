/*
 * Builds the main editing window for a grid model. Its tabs show the objects, ranges, constants,
 * regions, rules, events, links, data sets and simulation settings held by an XMLReader and
 * several static tables. Loading calls the pane* methods in a fixed order: each asks the reader to
 * refill a static table, then copies that table into a JTable. Edits happen in dialogs, after
 * which handlers check reader.changeStatus and redraw the affected pane. The trace tab steps a
 * Configuration through static Grid state, switching buttons on and off so that candidate
 * selection and reaction execution alternate.
 */
import java.awt.Choice;
import java.awt.TextField;
import java.util.ArrayList;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

public class GridSystemEditorUI extends JFrame {

    /**
     * Source of all model data on screen and target of every edit. dialogOpenFile replaces it
     * outright, so each dialog receives the field's value at the moment it opens. Its changeStatus
     * flag is read after each editing dialog to decide whether a pane needs redrawing, and again
     * before closing, loading or reloading to offer a save.
     */
    XMLReader reader;
    boolean debug = false;

    /**
     * The generic rule last shown by paneRuleMoreDetail. editingRule hands it to the rule editor,
     * and ruleDetailsMouseClicked reads its associations. Both therefore expect the detail pane to
     * have been refreshed for the same row beforehand. The click and key handlers arrange this:
     * the first selection of a row refreshes the details, and only a repeat opens the editor.
     */
    GenericRule genTransRule;

    /**
     * Null until traceInitActionPerformed succeeds. paneSimulationParamList sets it back to null
     * on every load, reload or parameter edit. While it is null, the step, execute and run-until
     * handlers only prompt the user to initialise first.
     */
    Configuration tracedConfig = null; // hold configuration being traced

    /**
     * The whole start-up runs in one try block. A failure anywhere, including in the first model
     * load, is reported as a single "Error code#" prompt with the exception message, and the frame
     * keeps whatever had been filled by then. Components are built first because every pane method
     * writes into them.
     */
    public GridSystemEditorUI() {

        try {

            initComponents();

            // The icon file is named relatively, so it is resolved against the process's working
            // directory, not the class path.
            ImageIcon img = new ImageIcon("unuiist_logo.png");
            this.setIconImage(img.getImage());

            Utils.moveTopProportedScreen(this);
            // The no-argument reader is the same one dialogOpenFile creates for a new model. It
            // must exist before loadData, because every pane reads through it.
            reader = new XMLReader();
            loadData();
        } catch (Exception e) {
            Utils.prompt("Error code#" + e.getMessage());
        }

    }

    /**
     * Refreshes every pane from the model, and the order matters. paneObjectList fills ObjectTable
     * before paneDispObjectsList sizes its animation table by the object count.
     * paneDispObjectsList fills that table before paneSimulationParamList writes defaults into it.
     * writeSummary comes last, so its counts come from tables every pane has just reloaded. Called
     * at start-up, after a reload and whenever dialogOpenFile swaps the reader.
     */
    private void loadData() {
        // Reloads the quick-loading list so that paneGeneralInfo can show it through showColls.
        CollManager.load();
        paneObjectList();
        paneVarRangeList();
        paneConstantList();
        paneGeneralInfo();
        // Both start with row 0 selected. The region pane swallows an out-of-range selection; the
        // rule pane reports it as a read error.
        paneRegionList(0);
        paneRuleList(0);
        paneEventList();
        paneInitialObjectList();
        paneDispObjectsList(0);
        paneSimulationParamList();
        paneInitialLinkList();
        // Runs after all panes so the summary labels agree with the counts just loaded.
        writeSummary();
    }

    /**
     * Sets the status label and the read-only description from the reader. A freshly created model
     * still named newmodel.xml with no edits shows "new". The same model after one edit shows
     * "updated". Any other unchanged file shows "saved".
     */
    private void showFileStatus() {
        if (reader.fileName.equals("newmodel.xml") && reader.changeStatus == false) {
            updateStatus.setText("new");
        } else {
            updateStatus.setText(reader.changeStatus ? "updated" : "saved"); // show the status of the loaded model
        }
        modelDesc.setText(reader.getDescription());

    }

    /**
     * Copies the grid size, author, institution and title into the first tab, then refreshes the
     * status label and the quick-loading list. The text fields write back to the reader only
     * through their focus-lost handlers, not here.
     */
    private void paneGeneralInfo() {
        // The size comes straight from ConstantTable's static row and column counts.
        // changeDimActionPerformed rereads the constants before showing the same text. Example: a
        // 3 by 4 grid reads "3 rows X 4 columns".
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
        // Each row shows element 0 of one entry, the file name that addCollActionPerformed
        // registers first (the directory is second). The table is resized to the entry count
        // before filling, so a removed entry leaves no stale row behind.
        int ncoll = CollManager.coll.size();
        Utils.setJTableSize(collNameList, ncoll);
        for (int i = 0; i < ncoll; i++) {
            collNameList.setValueAt(CollManager.coll.get(i)[0], i, 0);
        }//for i

    }

    /**
     * Reloads ObjectTable through the reader, then shows each object's id and description. Later
     * panes that size their tables by the number of object types depend on this reload having run
     * first.
     */
    private void paneObjectList() {
        reader.getObjectList();
        int ndata = ObjectTable.getObjectsCount();
        Utils.setJTableSize(objectListTbl, ndata);

        if (ndata > 0) {
            for (int i = 0; i < ndata; i++) {
                objectListTbl.setValueAt(ObjectTable.getObjectId(i), i, 0);
                objectListTbl.setValueAt(ObjectTable.getObjectDesc(i), i, 1);
            }//for 
            // The first row is selected only when rows exist. On an empty table a selection of row
            // 0 would raise an exception.
            objectListTbl.setRowSelectionInterval(0, 0);
        }
        // Same text that writeSummary produces. Setting it here keeps the summary current when
        // only this pane is redrawn, for example after adding an object.
        jLabel13.setText("Number of Object types: " + ObjectTable.getObjectsCount());
    }

    private void paneDispObjectsList(int norec) { // show the list of objects shown on the simulation, together with objects 
        // being visualized on output chart

        reader.getDispObjectsList();
        // Fills two tables. First, the observed-objects list from DisplayObjectTable, one row per
        // displayed entry. Second, the animation list, with one row per object type.
        int ndata = DisplayObjectTable.getSize();
        Utils.setJTableSize(shownObjectsTbl, ndata);

        for (int i = 0; i < ndata; i++) {
            DisplayedObject v = DisplayObjectTable.getObjects(i);
            shownObjectsTbl.setValueAt(v.getId(), i, 0);
            // Column 1 gets the entry's long location text. Column 3 gets its line colour. Column
            // 2 is chosen just below.
            shownObjectsTbl.setValueAt(v.getLocationLongString(), i, 1);

            // set color for animation box
            shownObjectsTbl.setValueAt(v.getColor(), i, 3);

            // add aggregated or detailed information
            if (v.getType() == ObjectLoc.ISALL || v.getType() == ObjectLoc.ISREG) {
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
        // Rows follow ObjectTable order, not the recorded animation list. Every object type
        // therefore appears exactly once, whether or not it has animation settings.
        Utils.setJTableSize(dispObjAnimList, ndata);

        for (int i = 0; i < ndata; i++) {
            String thisId = ObjectTable.getObjectId(i);
            String v[] = DisplayObjectTable.getAnimObject(thisId); // check whether this object name ever been recorded
            // A recorded object shows its stored div factor, colour and format, with Shown ticked.
            // An unrecorded one shows its id, three blank cells and Shown unticked. Column 4 thus
            // holds a Boolean in every row, which paneSimulationParamList and updateAnimParameters
            // rely on when they cast it.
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
        // cols[0] is the background colour and cols[1] the grid-line colour, the same order
        // reader.setSimulChartCols takes them in.
        bgColorChoice.select(cols[0]);
        grdColorChoice.select(cols[1]);

    }

    /**
     * Reloads RawLinkTable and shows one row per link set: its id in column 0 and its links as
     * text in column 1. The link-type count label is refreshed here as well.
     */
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

    /**
     * Reloads the generic rules, lists them, selects row ruleNo and shows that rule in the detail
     * panel. When rules exist, ruleNo must be a valid row. Otherwise the row selection throws, the
     * catch reports "error in reading rules", and the details are not refreshed. The count label
     * below is updated either way.
     */
    private void paneRuleList(int ruleNo) {
        try {
            reader.getGenericRules();
            int ndata = GenericRuleTable.getGenRuleCount();
            Utils.setJTableSize(ruleListTbl, ndata);

            if (ndata > 0) {
                for (int i = 0; i < ndata; i++) {
                    GenericRule gr = GenericRuleTable.getGenRule(i);
                    // Ids go through Utils.square2Angle for display, as do the rate, duration and
                    // associations in the detail panel.
                    ruleListTbl.setValueAt(Utils.square2Angle(gr.getId()), i, 0);
                    ruleListTbl.setValueAt(gr.getDesc(), i, 1);
                    // The Enabled column is declared Boolean, so it renders as a checkbox. The
                    // model marks it non-editable, so it cannot be toggled in place.
                    ruleListTbl.setValueAt(gr.isEnabled(), i, 2);
                }//for
                ruleListTbl.setRowSelectionInterval(ruleNo, ruleNo);
            }//if
            // Runs even when the list is empty. paneRuleMoreDetail blanks its fields when no rule
            // comes back for the index.
            paneRuleMoreDetail(ruleNo); // display the details of a rule

        } catch (Exception e) {
            Utils.prompt("error in reading rules");
        }
        jLabel14.setText("Number of Rules (generic/actual): " + GenericRuleTable.getGenRuleCount() + " / "
                + GenericRuleTable.getActualRuleCount());
    }

    /**
     * Fills the right-hand detail panel and the actual-rules table for one generic rule, and
     * stores the rule in genTransRule for the editor and the actual-rule viewer. The variable text
     * pairs each variable with its range, one per line. Example: variables x in R1 and y in R2
     * read "<x> in R1," followed by "<y> in R2".
     */
    private void paneRuleMoreDetail(int ruleNo) {

        genTransRule = GenericRuleTable.getGenRule(ruleNo);

        if (genTransRule != null) {

            r2LabRule.setText(Utils.square2Angle(genTransRule.getId()));
            String retval = "";
            int nvar = genTransRule.getVarsCount();
            for (int i = 0; i < nvar; i++) {
                // The separator goes before every variable except the first, so the text has no
                // trailing comma and a single variable gets no line break.
                if (i > 0) {
                    retval = retval + ",\n"; // change line in the middle
                }
                retval = retval + "<" + genTransRule.getOneVar(i) + "> in "
                        + genTransRule.getVarRangeId(i);
            }
            r2LabRate1.setText(Utils.square2Angle(genTransRule.getRate()));
            r2LabRate.setText(Utils.square2Angle(genTransRule.getDurationRate()));

            // Reactants, products, promoters and inhibitors are each shown as multiset text
            // through Utils.toMultiset.
            r2LabReac.setText(Utils.toMultiset(genTransRule.getReactants()));
            r2LabProd.setText(Utils.toMultiset(genTransRule.getProducts()));
            r2LabProm.setText(Utils.toMultiset(genTransRule.getPromoters()));
            r2LabInh.setText(Utils.toMultiset(genTransRule.getInhibitors()));
            assocFld.setText(Utils.square2Angle(genTransRule.getAssociations()));

            r2LabVar.setText(retval);

            // The duration kind is shown as a word: a true exponential flag reads "Exponential",
            // anything else "Deterministic".
            if (genTransRule.getDurationExpon() == true) {
                rateExpon1.setText("Exponential");
            } else {
                rateExpon1.setText("Deterministic");
            }

            // Show the rule details
            try {
                // rawRules expands the generic rule into its actual rules, one array per rule.
                // Element 0 supplies the values under the headers Id, Rate, Duration, Exp and
                // Assoc, at positions 0 to 4. Elements 1 to 4 are the reactant, product, promoter
                // and inhibitor multisets.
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
                // Any failure while expanding or reading the actual rules empties the table
                // instead of leaving a partial or stale list. The fields above keep the values
                // already written.
                Utils.setJTableSize(ruleDetails, 0);
            }//catch
        } //if genTransRule
        else {
            // No rule for this index: every field is cleared, the rate shows 1 and the duration
            // "Deterministic", and the actual-rules table is emptied.
            r2LabReac.setText("");
            r2LabVar.setText("");
            r2LabRate.setText("1");
            r2LabRule.setText("");
            r2LabProd.setText("");
            r2LabProm.setText("");
            r2LabInh.setText("");
            assocFld.setText("");
            r2LabRate1.setText("");
            rateExpon1.setText("Deterministic");
            Utils.setJTableSize(ruleDetails, 0);
        }
    }

    /**
     * Reloads the regions and selects row selrec. A TagReadingException from the reader is
     * reported. Any other exception, for example selrec lying outside the rows, is caught without
     * a message. The count label is updated in every case.
     */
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
            // regPanelAddActionPerformed passes the row count from before the dialog, which is the
            // index of a region appended at the end. Example: 4 regions before adding selects row
            // 4 of the 5.
            this.tblRegionUI.setRowSelectionInterval(selrec, selrec);
        } catch (TagReadingException e) {
            Utils.prompt("error in reading regions");
        } catch (Exception e) {
        }

        jLabel18.setText("Number of Regions: " + RegionTable.getCount());
    }

    /**
     * Reloads event objects, event rules and scheduled events together, then redraws both event
     * tables. A read failure produces only one prompt; both tables are still filled from whatever
     * GenericRuleTable then holds.
     */
    private void paneEventList() {

        try {

            reader.getEventObjectList();

            reader.getEventRules();

            reader.getScheduledEvents();
        } catch (Exception e) {
            Utils.prompt("error in reading events");
        }
        int neventrule = GenericRuleTable.getEventRuleCount();
        Utils.setJTableSize(eventRuleList, neventrule);
        for (int i = 0; i < neventrule; i++) {
            GenericRule r
                    = GenericRuleTable.getEventRule(i);
            eventRuleList.setValueAt(r.getId(), i, 0);
            eventRuleList.setValueAt(r.getDesc(), i, 1);
        }

        // The scheduled list is re-sorted on every redraw according to the Id/Time radio buttons.
        // That is why both radio handlers simply call this method.
        int ndata = GenericRuleTable.getSchEventCount();
        if (sortId.isSelected()) {
            GenericRuleTable.sortSchEventsById(); // sort by event Id when pressed
        } else {
            GenericRuleTable.sortSchEventsByTime(); // default as sort by times of happening
        }

        Utils.setJTableSize(tblEventsUI, ndata);
        for (int i = 0; i < ndata; i++) {

            // Each row shows the event's id and time in sorted order.
            // deleteSchEventActionPerformed reads these two cells back to tell the reader which
            // event to remove.
            tblEventsUI.setValueAt(GenericRuleTable.getSchEventId(i), i, 0);
            tblEventsUI.setValueAt(GenericRuleTable.getSchEventTime(i), i, 1);

        }

        jLabel15.setText("Number of Event Rules / Events: " + GenericRuleTable.getEventRuleCount() + " / "
                + GenericRuleTable.getSchEventCount());

    }

    /**
     * Lists each constant with a suffix describing its array indices, next to its value text.
     * Examples: values at indices 1 to 3 give "k<x>, x=1,2,3"; indices 1 to 10 give "k<x>,
     * x=1,...,10"; a single value gives plain "k".
     */
    private void paneConstantList() {

        try {
            reader.getRawConstants();
            int ndata = ConstantTable.getCount();
            Utils.setJTableSize(this.constantListTbl, ndata);
            for (int i = 0; i < ndata; i++) {
                RawConstants rc = ConstantTable.getConstant(i);
                // The first and last entries of the value list give the index range. If the list
                // is empty, d.get(0) throws, control jumps to the catch below, and constants after
                // this one are not listed.
                ArrayList<IndexString> d = rc.getArrayValues();
                int num = d.size();
                String adds = "";
                int idx = d.get(0).getIndex();
                int t = d.get(num - 1).getIndex();
                // A blank first value means the range starts at the second entry's index. Example:
                // indices 0 to 3 with entry 0 blank give idx 1, t 3, a range size of 3 and the
                // suffix "<x>, x=1,2,3".
                if (d.get(0).getValue().equals("")) {
                    idx = d.get(1).getIndex(); // use start number
                }//if

                switch (t - idx + 1) { // determine the range size

                    case 1:
                        adds = ""; // no need for index
                        break;
                    case 2: // two numbers
                        adds = "<x>, x=" + idx + "," + (idx + 1);
                        break;
                    case 3: // three numbers
                        adds = "<x>, x=" + idx + "," + (idx + 1) + "," + (idx + 2);
                        break;
                    // Four or more indices collapse to the end points. Example: idx 0 and t 7 give
                    // "<x>, x=0,...,7".
                    default:
                        adds = "<x>, x=" + idx + ",...," + t; // use three dots
                        break;
                }//switch

                this.constantListTbl.setValueAt(rc.getId() + adds, i, 0);
                // The value column comes from ConstantTable.getValues for the same position, not
                // from the entries read above.
                this.constantListTbl.setValueAt((ConstantTable.getValues(i)), i, 1);
            }
        } catch (Exception e) {
            Utils.prompt("Error in readering constants");
        }
        jLabel17.setText("Number of Constants: " + ConstantTable.getCount());
    }

    /**
     * Reloads the variation ranges and shows each id with its values wrapped by
     * Utils.curlBracketed. A read failure prompts once; the label still shows whatever count the
     * table holds.
     */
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

    /**
     * Rebuilds the simulation tab from the reader: two descriptive sentences, the progress
     * checkbox, the output format, the separator list, the chart height and default animation
     * settings. It also discards any traced configuration and resets the trace controls. Every
     * caller, including loading, reloading and editing parameters, therefore ends an active trace.
     */
    private void paneSimulationParamList() {

        // show the time slice size
        String msg1 = "Simulation will run with time slice size of ";

        // The slice size is formatted by Utils.plain5. The sentence then ends with "by time." or
        // "by iteration." depending on the progress mode.
        msg1 += Utils.plain5.format(reader.getTimeSlice());
        msg1 += ", then when the progress is shown it will be shown ";

        String msg2 = "Starting from ";
        // Time mode takes its start and step from the time settings, iteration mode from the
        // iteration settings. Example: time mode with start 0, step 10, max time 100 and max
        // iteration 500 gives "Starting from 0, then for every 10, and stop after time 100 or
        // after iteration 500".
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

        // display the output format
        if (reader.getFormatOutput() == 0) {
            outFormPlainOpt.setSelected(true);
        } else {
            outFormTabOpt.setSelected(true);
        }

        // display the output separator list
        outFormSepChoi.removeAll();
        // The order is fixed because runSimulTextActionPerformed passes the selected index rather
        // than the text: 0 is Tab, 1 comma, 2 semicolon, 3 the ampersand. Nothing is selected
        // explicitly afterwards.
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
        // The step, run-until and execute buttons are disabled until a new trace is initialised.
        // traceInit is relabelled but its enabled state is left as it was.
        traceStep.setEnabled(false);
        runUntil.setEnabled(false);
        execEarliest.setEnabled(false);

        // initiate the trace time and iter to empty
        curTimeTraced.setText("");
        curIterTraced.setText("");

        // show whether to allow auto adjust for the chartheight
        String cm = reader.getSimulChartMax();
        // A stored "auto" disables the height field and ticks the checkbox. Any other value is
        // shown for editing. updateParameters later writes both the field and the checkbox back to
        // the reader.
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
            // Only rows with Shown ticked get defaults. Example: a ticked object with a blank div
            // factor and colour becomes "1000" and "white"; an unticked row keeps its blanks. The
            // defaults exist only in the table until updateAnimParameters stores them.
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

    /**
     * Lists the additional data sets. Scenario 0 is the common data set, so table row i shows
     * scenario i+1, and the click and Enter handlers add 1 back before editing. Example: four
     * scenarios give three rows, with row 0 showing scenario 1.
     */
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

    /**
     * Creates every component, connects each listener to a named handler and lays out the five
     * tabs with GroupLayout. Components that no other method touches are locals; those that panes
     * or handlers read are fields. No model data is loaded here; loadData fills everything
     * afterwards.
     */
    private void initComponents() {
        // Each ButtonGroup makes its radio buttons mutually exclusive. The three groups cover the
        // output format, the event sort order and the column sort order.
        formatOptions = new ButtonGroup();
        ButtonGroup sortEventMode = new ButtonGroup();
        ButtonGroup buttonGroup1 = new ButtonGroup();
        outputPane = new JTabbedPane();
        generalPane = new JPanel();
        JPanel collectionPanel = new JPanel();
        JButton addColl = new JButton();
        JButton remColl = new JButton();
        JScrollPane collScrollPane = new JScrollPane();
        collNameList = new JTable();
        JLabel collLbl = new JLabel();
        JButton jButton1 = new JButton();
        JPanel mainInfoPane = new JPanel();
        JPanel jPanel13 = new JPanel();
        changeDim = new JButton();
        JPanel summaryPane = new JPanel();
        JButton jButton11 = new JButton();
        fileLocationLbl = new JLabel();
        workDirLbl = new JLabel();
        jLabel34 = new JLabel();
        jLabel13 = new JLabel();
        jLabel14 = new JLabel();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        jLabel17 = new JLabel();
        JScrollPane jScrollPane2 = new JScrollPane();
        institutionField = new JTextPane();
        gridNameFld1 = new JTextField();
        JLabel jLabel4 = new JLabel();
        JLabel jLabel5 = new JLabel();
        authorField1 = new JTextField();
        JLabel jLabel8 = new JLabel();
        JLabel jLabel21 = new JLabel();
        JPanel modelDescPane = new JPanel();
        JButton jButton8 = new JButton();
        JButton printLatexBtn = new JButton();
        JScrollPane jScrollPane13 = new JScrollPane();
        modelDesc = new JTextPane();
        rowcolLbl = new JLabel();
        JPanel objectConstVarPane = new JPanel();
        JPanel jPanel15 = new JPanel();
        JScrollPane jScrollPane11 = new JScrollPane();
        objectListTbl = new JTable();
        JButton objectListAdd = new JButton();
        JPanel jPanel4 = new JPanel();
        JButton varangAdd = new JButton();
        JScrollPane jScrollPane3 = new JScrollPane();
        variableListTbl = new JTable();
        JPanel jPanel12 = new JPanel();
        JScrollPane jScrollPane9 = new JScrollPane();
        constantListTbl = new JTable();
        JButton constListAdd = new JButton();
        JPanel jPanel16 = new JPanel();
        JScrollPane jScrollPane5 = new JScrollPane();
        tblRegionUI = new JTable();
        regPanelAdd = new JButton();
        JPanel transRulePane = new JPanel();
        panRuleDetail = new JPanel();
        JPanel jPanel6 = new JPanel();
        r2LabRule = new JTextField();
        r2LabReac = new JTextField();
        r2LabProd = new JTextField();
        r2LabProm = new JTextField();
        r2LabInh = new JTextField();
        assocFld = new JTextField();
        JLabel r1labVar5 = new JLabel();
        JLabel r1labVar1 = new JLabel();
        JLabel r1labVar2 = new JLabel();
        JLabel r1labVar3 = new JLabel();
        JLabel r1labVar4 = new JLabel();
        JLabel r1LabAssoc = new JLabel();
        JLabel r1labVar = new JLabel();
        JScrollPane jScrollPane12 = new JScrollPane();
        r2LabVar = new JTextPane();
        JLabel r1labVar6 = new JLabel();
        JScrollPane jScrollPane1 = new JScrollPane();
        JTextPane jTextPane1 = new JTextPane();
        JPanel jPanel5 = new JPanel();
        JLabel r1labRate = new JLabel();
        r2LabRate = new JTextField();
        JLabel r1labRate1 = new JLabel();
        rateExpon1 = new JLabel();
        r2LabRate1 = new JTextField();
        JPanel jPanel9 = new JPanel();
        JScrollPane jScrollPane4 = new JScrollPane();
        ruleListTbl = new JTable();
        JButton ruleAddNew = new JButton();
        JPanel jPanel11 = new JPanel();
        JScrollPane jScrollPane21 = new JScrollPane();
        ruleDetails = new JTable();
        JPanel initObjPane = new JPanel();
        JPanel jPanel7 = new JPanel();
        JScrollPane jScrollPane6 = new JScrollPane();
        tblEventsUI = new JTable();
        JButton addSchEvent = new JButton();
        JButton deleteSchEvent = new JButton();
        JLabel jLabel11 = new JLabel();
        sortId = new JRadioButton();
        sortTime = new JRadioButton();
        JPanel jPanel20 = new JPanel();
        JScrollPane jScrollPane7 = new JScrollPane();
        linksTableList = new JTable();
        JButton addLinks = new JButton();
        JButton deleteLinks = new JButton();
        JPanel jPanel21 = new JPanel();
        JScrollPane jScrollPane17 = new JScrollPane();
        scenarioList = new JTable();
        JButton delScenarioItem = new JButton();
        JButton addScenarioItem = new JButton();
        JButton jButton2 = new JButton();
        JButton jButton4 = new JButton();
        JPanel jPanel22 = new JPanel();
        JScrollPane jScrollPane14 = new JScrollPane();
        eventRuleList = new JTable();
        JButton deleteEventRule = new JButton();
        JButton addEventRule = new JButton();
        JPanel simulPane = new JPanel();
        JTabbedPane simulTabPane = new JTabbedPane();
        JPanel textPane = new JPanel();
        JPanel jPanel3 = new JPanel();
        JButton simulPaneAdd = new JButton();
        JButton simulPaneDelete = new JButton();
        JButton jButton3 = new JButton();
        JButton jButton7 = new JButton();
        JScrollPane jScrollPane20 = new JScrollPane();
        shownObjectsTbl = new JTable();
        JPanel tabOutputPanel = new JPanel();
        runSimulText = new JButton();
        sortByListOpt = new JRadioButton();
        sortByIdOpt = new JRadioButton();
        sortByLocOpt = new JRadioButton();
        JLabel sortLabel = new JLabel();
        progressShown = new JCheckBox();
        outFormPlainOpt = new JRadioButton();
        JLabel outFormSepar = new JLabel();
        outFormSepChoi = new Choice();
        outFormTabOpt = new JRadioButton();
        JLabel outFormLabel = new JLabel();
        JPanel growChartPanel = new JPanel();
        runSimulChart = new JButton();
        JLabel jLabel1 = new JLabel();
        bgColorChoice = new Choice();
        JLabel jLabel2 = new JLabel();
        grdColorChoice = new Choice();
        JLabel jLabel10 = new JLabel();
        chartMaxHeight = new TextField();
        autoChartMax = new JCheckBox();
        JButton saveParams = new JButton();
        JPanel animPane = new JPanel();
        JButton runSimulAnim = new JButton();
        JScrollPane jScrollPane8 = new JScrollPane();
        dispObjAnimList = new JTable();
        JPanel jPanel18 = new JPanel();
        JLabel jLabel6 = new JLabel();
        occurAnimObjFld = new JTextField();
        JLabel jLabel9 = new JLabel();
        colorAnimChoice = new Choice();
        JButton setAnimObjectVis = new JButton();
        JLabel jLabel26 = new JLabel();
        formatAnimChoice = new Choice();
        JLabel jLabel33 = new JLabel();
        objAnim = new JTextField();
        capturePanel = new JPanel();
        JLabel jLabel28 = new JLabel();
        capturePrefix = new JTextField();
        JLabel jLabel29 = new JLabel();
        captureInterv = new JTextField();
        JLabel jLabel30 = new JLabel();
        captureDir = new JTextField();
        JLabel jLabel27 = new JLabel();
        captureState = new JCheckBox();
        JLabel jLabel31 = new JLabel();
        dumpState = new JCheckBox();
        JLabel jLabel32 = new JLabel();
        dumpInterv = new JTextField();
        JButton jButton5 = new JButton();
        JPanel tracePane = new JPanel();
        JScrollPane jScrollPane15 = new JScrollPane();
        omegaList = new JTable();
        traceStep = new JButton();
        JScrollPane jScrollPane16 = new JScrollPane();
        configStateList = new JTable();
        traceInit = new JButton();
        execEarliest = new JButton();
        JLabel jLabel24 = new JLabel();
        curIterTraced = new JTextField();
        JLabel jLabel25 = new JLabel();
        curTimeTraced = new JTextField();
        runUntil = new JButton();
        skipUntil = new JTextField();
        JPanel simulMain = new JPanel();
        timeSliceLbl = new JLabel();
        freqLbl = new JLabel();
        JButton jButton10 = new JButton();
        JPanel jPanel2 = new JPanel();
        JLabel jLabel3 = new JLabel();
        dataSetSel = new JLabel();
        JButton closeBtn = new JButton();
        JButton loadOtherBtn = new JButton();
        JButton saveasBtn = new JButton();
        JButton saveBtn = new JButton();
        updateStatus = new JLabel();
        JButton jButton6 = new JButton();
        JButton vers = new JButton();
        JButton jButton9 = new JButton();
        JButton jButton12 = new JButton();
        JLabel jLabel7 = new JLabel();

        formatOptions.add(outFormTabOpt);
        formatOptions.add(outFormPlainOpt);

        sortEventMode.add(sortId);
        sortEventMode.add(sortTime);

        buttonGroup1.add(sortByListOpt);
        buttonGroup1.add(sortByIdOpt);
        buttonGroup1.add(sortByLocOpt);

        // Closing the window does nothing by itself. The WindowAdapter below routes the close to
        // formWindowClosing, which asks for confirmation and a save before exiting.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Grid System Description Editor");
        // The frame keeps the size pack computes from the fixed preferred sizes given to the tab
        // pane in the final layout.
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        generalPane.setBorder(BorderFactory.createEtchedBorder());

        collectionPanel.setBorder(BorderFactory.createEtchedBorder());
        collectionPanel.setMaximumSize(new Dimension(390, 497));
        addColl.setText("Add Current");
        addColl.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addCollActionPerformed(evt);
            }
        });

        remColl.setText("Remove");
        remColl.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                remCollActionPerformed(evt);
            }
        });

        // Every table model in this method follows one pattern: an empty data array, fixed
        // headers, a class per column and a canEdit flag per column. Rows are sized later by
        // Utils.setJTableSize and filled by setValueAt. A false canEdit keeps users from typing
        // into cells, so changes go through dialogs.
        collNameList.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "File name"
            }
        ) {
            Class[] types = new Class [] {
                String.class
            };
            boolean[] canEdit = new boolean [] {
                false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        collNameList.setToolTipText("list of your collections for easy reloading");
        // Single selection means getSelectedRow in the handlers always names the one row acted on.
        collNameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Clicks feed the select-then-repeat scheme in collNameListMouseClicked. The key listener
        // adds Enter as a shortcut for opening and restores the normal highlight on every key
        // press.
        collNameList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                collNameListMouseClicked(evt);
            }
        });
        collNameList.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                collNameListKeyPressed(evt);
            }
            public void keyTyped(KeyEvent evt) {
                collNameListKeyTyped(evt);
            }
        });

        // The resizable flag is set only when the model has defined columns, since getColumn(0) on
        // an empty column model would fail.
        collScrollPane.setViewportView(collNameList);
        if (collNameList.getColumnModel().getColumnCount() > 0)
            collNameList.getColumnModel().getColumn(0).setResizable(false);

        collLbl.setText("Quick Loading list");

        jButton1.setText("?");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout collectionPanelLayout = new GroupLayout(collectionPanel);
        collectionPanel.setLayout(collectionPanelLayout);
        collectionPanelLayout.setHorizontalGroup(
            collectionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(collectionPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(collectionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(collectionPanelLayout.createSequentialGroup()
                        .addComponent(collLbl)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE))
                    .addGroup(collectionPanelLayout.createSequentialGroup()
                        .addComponent(addColl)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(remColl, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, collectionPanelLayout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(collScrollPane, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        collectionPanelLayout.setVerticalGroup(
            collectionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, collectionPanelLayout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addGroup(collectionPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(collLbl)
                    .addComponent(jButton1))
                .addGap(1, 1, 1)
                .addComponent(collScrollPane, GroupLayout.DEFAULT_SIZE, 549, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(collectionPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addColl)
                    .addComponent(remColl))
                .addContainerGap())
        );

        mainInfoPane.setBorder(BorderFactory.createEtchedBorder());

        jPanel13.setToolTipText("Dimension of grid can be defined from [0,0] to \nas large as the computing system can support.\nIn [0,0] model the only membrane is the \nenvironment membrane.");
        changeDim.setText("Change");
        changeDim.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                changeDimActionPerformed(evt);
            }
        });

        GroupLayout jPanel13Layout = new GroupLayout(jPanel13);
        jPanel13.setLayout(jPanel13Layout);
        jPanel13Layout.setHorizontalGroup(
            jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel13Layout.createSequentialGroup()
                .addComponent(changeDim)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        jPanel13Layout.setVerticalGroup(
            jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel13Layout.createSequentialGroup()
                .addComponent(changeDim)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The summary labels start with filler text that writeSummary replaces during loadData.
        // The Refresh button runs writeSummary again on demand.
        summaryPane.setBorder(BorderFactory.createTitledBorder("Summary"));
        jButton11.setText("Refresh");
        jButton11.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton11ActionPerformed(evt);
            }
        });

        fileLocationLbl.setText("ffffffff");

        workDirLbl.setText("wwwwwwww");

        jLabel34.setText("34 34 34 34 34 34");

        jLabel13.setText("13 13 13 13 13 13");

        jLabel14.setText("14 14 14 14 14 14");

        jLabel15.setText("15 15 15 15 15 15");

        jLabel16.setText("16 16 16 16 16 16");

        jLabel18.setText("18 18 18 18 18 18");

        jLabel19.setText("19 19 19 19 19 19");

        jLabel17.setText("17 17 17 17 17 17");

        GroupLayout summaryPaneLayout = new GroupLayout(summaryPane);
        summaryPane.setLayout(summaryPaneLayout);
        summaryPaneLayout.setHorizontalGroup(
            summaryPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(summaryPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(summaryPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(fileLocationLbl, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(workDirLbl, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(summaryPaneLayout.createSequentialGroup()
                        .addComponent(jButton11)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(summaryPaneLayout.createSequentialGroup()
                        .addGroup(summaryPaneLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jLabel13, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 285, Short.MAX_VALUE)
                            .addComponent(jLabel14, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 270, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel15, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel16, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(summaryPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel17, GroupLayout.PREFERRED_SIZE, 311, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel18, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel19, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel34, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))
        );

        // Gives the first label of each summary column the same width, so the two columns line up.
        summaryPaneLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jLabel13, jLabel17});

        summaryPaneLayout.setVerticalGroup(
            summaryPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(summaryPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(summaryPaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel13)
                    .addComponent(jLabel17))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(summaryPaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel14)
                    .addComponent(jLabel18))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(summaryPaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel15)
                    .addComponent(jLabel19))
                .addGap(9, 9, 9)
                .addGroup(summaryPaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel16)
                    .addComponent(jLabel34))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fileLocationLbl)
                .addGap(8, 8, 8)
                .addComponent(workDirLbl)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jButton11)
                .addGap(29, 29, 29))
        );

        // The title, author and institution fields write back to the reader only through their
        // focus-lost handlers, not on each keystroke.
        institutionField.setBorder(null);
        institutionField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                institutionFieldFocusLost(evt);
            }
        });

        jScrollPane2.setViewportView(institutionField);

        gridNameFld1.setText(" ");
        gridNameFld1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                gridNameFld1FocusLost(evt);
            }
        });

        jLabel4.setText("Title");

        jLabel5.setText("Author");

        authorField1.setText(" ");
        authorField1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                authorField1FocusLost(evt);
            }
        });

        jLabel8.setText("Institution");

        jLabel21.setText("Grid Dimension");

        modelDescPane.setBorder(BorderFactory.createTitledBorder("Description"));
        jButton8.setText("Edit");
        jButton8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });

        printLatexBtn.setText("Generate LaTEX document");
        printLatexBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printLatexBtnActionPerformed(evt);
            }
        });

        // The description is read-only here. It is edited through the Edit button's dialog, after
        // which jButton8ActionPerformed rereads it from the reader.
        modelDesc.setEditable(false);
        jScrollPane13.setViewportView(modelDesc);

        GroupLayout modelDescPaneLayout = new GroupLayout(modelDescPane);
        modelDescPane.setLayout(modelDescPaneLayout);
        modelDescPaneLayout.setHorizontalGroup(
            modelDescPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(modelDescPaneLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(printLatexBtn, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton8, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE))
            .addGroup(modelDescPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane13, GroupLayout.DEFAULT_SIZE, 0, Short.MAX_VALUE))
        );
        modelDescPaneLayout.setVerticalGroup(
            modelDescPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(modelDescPaneLayout.createSequentialGroup()
                .addComponent(jScrollPane13, GroupLayout.DEFAULT_SIZE, 96, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(modelDescPaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton8)
                    .addComponent(printLatexBtn)))
        );

        // Style value 1 is Font.BOLD. The label is overwritten with the real grid size by
        // paneGeneralInfo and changeDimActionPerformed.
        rowcolLbl.setFont(new Font("Tahoma", 1, 11));
        rowcolLbl.setHorizontalAlignment(SwingConstants.CENTER);
        rowcolLbl.setText("0 rows x 0 columns");

        GroupLayout mainInfoPaneLayout = new GroupLayout(mainInfoPane);
        mainInfoPane.setLayout(mainInfoPaneLayout);
        mainInfoPaneLayout.setHorizontalGroup(
            mainInfoPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainInfoPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainInfoPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(modelDescPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(mainInfoPaneLayout.createSequentialGroup()
                        .addGroup(mainInfoPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel5)
                            .addComponent(jLabel8)
                            .addComponent(jLabel21))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(mainInfoPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(mainInfoPaneLayout.createSequentialGroup()
                                .addGap(2, 2, 2)
                                .addComponent(rowcolLbl, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jPanel13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addComponent(jScrollPane2)
                            .addComponent(authorField1)
                            .addComponent(gridNameFld1)))
                    .addGroup(mainInfoPaneLayout.createSequentialGroup()
                        .addComponent(summaryPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))))
        );
        mainInfoPaneLayout.setVerticalGroup(
            mainInfoPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, mainInfoPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainInfoPaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(gridNameFld1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainInfoPaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(authorField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainInfoPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel8)
                    .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainInfoPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel13, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                    .addGroup(mainInfoPaneLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(rowcolLbl, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 24, Short.MAX_VALUE)
                        .addComponent(jLabel21, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 8, Short.MAX_VALUE)
                .addComponent(modelDescPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(summaryPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // The first tab puts the quick-loading list on the left and the model information panel on
        // the right.
        GroupLayout generalPaneLayout = new GroupLayout(generalPane);
        generalPane.setLayout(generalPaneLayout);
        generalPaneLayout.setHorizontalGroup(
            generalPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(generalPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(collectionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mainInfoPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        generalPaneLayout.setVerticalGroup(
            generalPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(generalPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(generalPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(collectionPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(generalPaneLayout.createSequentialGroup()
                        .addComponent(mainInfoPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The order of addTab calls fixes the tab order: General Info, Objects and Ranges,
        // Reaction Rules, Initial State Setting, then Simulation and Animation.
        outputPane.addTab("General Info", generalPane);

        objectConstVarPane.setBorder(BorderFactory.createEtchedBorder());
        jPanel15.setBorder(BorderFactory.createTitledBorder("Objects"));
        objectListTbl.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Object Id", "Description"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        objectListTbl.setMinimumSize(new Dimension(30, 80));
        objectListTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Column reordering is disabled because handlers read cells by fixed column index, and
        // JTable.getValueAt takes view column positions.
        objectListTbl.getTableHeader().setReorderingAllowed(false);
        objectListTbl.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                objectListTblMouseClicked(evt);
            }
        });
        // Only keyTyped is handled, so Enter opens the editor. objectListTblKeyTyped corrects the
        // row that the table's own Enter handling has already moved.
        objectListTbl.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                objectListTblKeyTyped(evt);
            }
        });

        jScrollPane11.setViewportView(objectListTbl);
        objectListAdd.setText("Add a new Object");
        objectListAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                objectListAddActionPerformed(evt);
            }
        });

        GroupLayout jPanel15Layout = new GroupLayout(jPanel15);
        jPanel15.setLayout(jPanel15Layout);
        jPanel15Layout.setHorizontalGroup(
            jPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel15Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane11, GroupLayout.DEFAULT_SIZE, 401, Short.MAX_VALUE)
                    .addGroup(jPanel15Layout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(objectListAdd))))
        );
        jPanel15Layout.setVerticalGroup(
            jPanel15Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel15Layout.createSequentialGroup()
                .addComponent(jScrollPane11, GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(objectListAdd))
        );

        jPanel4.setBorder(BorderFactory.createTitledBorder("Ranges"));
        varangAdd.setText("Add a New Range");
        varangAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                varangAddActionPerformed(evt);
            }
        });

        variableListTbl.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Var. Id", "Values"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        variableListTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        variableListTbl.getTableHeader().setReorderingAllowed(false);
        variableListTbl.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                variableListTblMouseClicked(evt);
            }
        });
        variableListTbl.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                variableListTblKeyTyped(evt);
            }
        });

        jScrollPane3.setViewportView(variableListTbl);
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(varangAdd))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(varangAdd)
                .addGap(16, 16, 16))
        );

        jPanel12.setBorder(BorderFactory.createTitledBorder("Constants"));
        constantListTbl.setBorder(BorderFactory.createEtchedBorder());
        constantListTbl.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Constant Name", "Expression"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        constantListTbl.setToolTipText("A constant represents a value (can be a string or a number) such that a rule \ncan used be written upon its name instead of its value.  This is to enable\nthe modeller to change that value without changing the rule notation. This will\nbe usefull to maintain its consistency when the number of the rules quite big.");
        constantListTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        constantListTbl.getTableHeader().setReorderingAllowed(false);
        constantListTbl.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                constantListTblMouseClicked(evt);
            }
        });
        constantListTbl.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                constantListTblKeyTyped(evt);
            }
        });

        jScrollPane9.setViewportView(constantListTbl);
        constListAdd.setText("Add a New Constant");
        constListAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                constListAddActionPerformed(evt);
            }
        });

        GroupLayout jPanel12Layout = new GroupLayout(jPanel12);
        jPanel12.setLayout(jPanel12Layout);
        jPanel12Layout.setHorizontalGroup(
            jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane9, GroupLayout.DEFAULT_SIZE, 437, Short.MAX_VALUE)
            .addGroup(jPanel12Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(constListAdd))
        );
        jPanel12Layout.setVerticalGroup(
            jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel12Layout.createSequentialGroup()
                .addComponent(jScrollPane9, GroupLayout.PREFERRED_SIZE, 243, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(constListAdd))
        );

        jPanel16.setBorder(BorderFactory.createTitledBorder("Regions"));
        tblRegionUI.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Region Id", "Components"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tblRegionUI.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblRegionUI.getTableHeader().setReorderingAllowed(false);
        tblRegionUI.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblRegionUIMouseClicked(evt);
            }
        });
        tblRegionUI.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                tblRegionUIKeyTyped(evt);
            }
        });

        jScrollPane5.setViewportView(tblRegionUI);
        regPanelAdd.setText("Add a New Region");
        regPanelAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                regPanelAddActionPerformed(evt);
            }
        });

        GroupLayout jPanel16Layout = new GroupLayout(jPanel16);
        jPanel16.setLayout(jPanel16Layout);
        jPanel16Layout.setHorizontalGroup(
            jPanel16Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane5, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
            .addGroup(jPanel16Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(regPanelAdd))
        );
        jPanel16Layout.setVerticalGroup(
            jPanel16Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel16Layout.createSequentialGroup()
                .addComponent(jScrollPane5, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(regPanelAdd)
                .addContainerGap())
        );

        GroupLayout objectConstVarPaneLayout = new GroupLayout(objectConstVarPane);
        objectConstVarPane.setLayout(objectConstVarPaneLayout);
        objectConstVarPaneLayout.setHorizontalGroup(
            objectConstVarPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(objectConstVarPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(objectConstVarPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(objectConstVarPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        objectConstVarPaneLayout.setVerticalGroup(
            objectConstVarPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(objectConstVarPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(objectConstVarPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(objectConstVarPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        outputPane.addTab("Objects and Ranges", objectConstVarPane);

        transRulePane.setBorder(BorderFactory.createEtchedBorder());
        panRuleDetail.setBorder(BorderFactory.createEtchedBorder());
        // The rule fields are read-only displays filled by paneRuleMoreDetail. Editing a rule goes
        // through DiaRuleEdit instead.
        r2LabRule.setEditable(false);
        r2LabRule.setText(" ");

        r2LabReac.setEditable(false);
        r2LabReac.setText(" ");

        r2LabProd.setEditable(false);
        r2LabProd.setText(" ");

        r2LabProm.setEditable(false);
        r2LabProm.setText(" ");

        r2LabInh.setEditable(false);
        r2LabInh.setText(" ");

        assocFld.setEditable(false);
        assocFld.setText(" ");

        r1labVar5.setFont(new Font("Tahoma", 1, 11));
        r1labVar5.setText("RuleId:");

        r1labVar1.setFont(new Font("Tahoma", 1, 11));
        r1labVar1.setText("Reactants:");

        r1labVar2.setFont(new Font("Tahoma", 1, 11));
        r1labVar2.setText("Products:");

        r1labVar3.setFont(new Font("Tahoma", 1, 11));
        r1labVar3.setText("Promoters:");

        r1labVar4.setFont(new Font("Tahoma", 1, 11));
        r1labVar4.setText("Inhibitors:");

        r1LabAssoc.setFont(new Font("Tahoma", 1, 11));
        r1LabAssoc.setText("Associations:");
        r1LabAssoc.setPreferredSize(new Dimension(74, 26));

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(r1labVar5)
                    .addComponent(r1labVar1)
                    .addComponent(r1labVar2)
                    .addComponent(r1labVar3)
                    .addComponent(r1labVar4)
                    .addComponent(r1LabAssoc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(10, 10, 10)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(r2LabInh)
                    .addComponent(r2LabProm)
                    .addComponent(r2LabProd)
                    .addComponent(r2LabReac)
                    .addComponent(assocFld)
                    .addComponent(r2LabRule))
                .addContainerGap())
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(r2LabRule, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(r1labVar5))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(r2LabReac, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(r1labVar1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(r2LabProd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(r1labVar2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(r2LabProm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(r1labVar3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(r2LabInh, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(r1labVar4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(assocFld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(r1LabAssoc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        r1labVar.setFont(new Font("Tahoma", 1, 11));
        r1labVar.setText("Variables:");

        // Read-only. paneRuleMoreDetail writes one "<var> in range" line per variable into it.
        r2LabVar.setEditable(false);
        r2LabVar.setPreferredSize(new Dimension(6, 40));
        jScrollPane12.setViewportView(r2LabVar);

        r1labVar6.setFont(new Font("Tahoma", 1, 11));
        r1labVar6.setText("Description");

        jScrollPane1.setViewportView(jTextPane1);

        r1labRate.setFont(new Font("Tahoma", 1, 11));
        r1labRate.setText("Rate:");

        r2LabRate.setEditable(false);
        r2LabRate.setMaximumSize(new Dimension(6, 20));
        r2LabRate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                r2LabRateActionPerformed(evt);
            }
        });

        r1labRate1.setFont(new Font("Tahoma", 1, 11));
        r1labRate1.setText("Duration:");

        // Shows "Exponential" or "Deterministic" for the selected rule. The three equal sizes pin
        // the label to a fixed footprint in the layout.
        rateExpon1.setText(" ");
        rateExpon1.setMaximumSize(new Dimension(20, 14));
        rateExpon1.setMinimumSize(new Dimension(20, 14));
        rateExpon1.setPreferredSize(new Dimension(20, 14));

        r2LabRate1.setEditable(false);
        r2LabRate1.setMaximumSize(new Dimension(6, 20));
        r2LabRate1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                r2LabRate1ActionPerformed(evt);
            }
        });

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(r1labRate, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                .addGap(41, 41, 41)
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(rateExpon1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addComponent(r2LabRate1, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(r1labRate1, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(r2LabRate, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(r1labRate, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(r2LabRate1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(r1labRate1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(r2LabRate, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(rateExpon1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        GroupLayout panRuleDetailLayout = new GroupLayout(panRuleDetail);
        panRuleDetail.setLayout(panRuleDetailLayout);
        panRuleDetailLayout.setHorizontalGroup(
            panRuleDetailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panRuleDetailLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panRuleDetailLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel6, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel5, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.LEADING, panRuleDetailLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addGroup(panRuleDetailLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(r1labVar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(r1labVar6, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panRuleDetailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane1)
                            .addComponent(jScrollPane12))))
                .addContainerGap())
        );
        panRuleDetailLayout.setVerticalGroup(
            panRuleDetailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panRuleDetailLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, 166, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panRuleDetailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(r1labVar, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(panRuleDetailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(r1labVar6, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE))
                .addGap(25, 25, 25))
        );

        jPanel9.setBorder(BorderFactory.createEtchedBorder());
        // Rows are filled by paneRuleList. The declared Boolean class of column 2 makes the
        // Enabled value render as a checkbox.
        ruleListTbl.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Rule ID", "Description", "Enabled"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class, Boolean.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        ruleListTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ruleListTbl.getTableHeader().setReorderingAllowed(false);
        ruleListTbl.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                ruleListTblMouseClicked(evt);
            }
        });
        // Key release refreshes the details, so arrow-key moves follow the selection. Key typed
        // handles Enter to open the editor.
        ruleListTbl.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                ruleListTblKeyReleased(evt);
            }
            public void keyTyped(KeyEvent evt) {
                ruleListTblKeyTyped(evt);
            }
        });

        jScrollPane4.setViewportView(ruleListTbl);
        ruleAddNew.setText("Add a New Rule");
        ruleAddNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ruleAddNewActionPerformed(evt);
            }
        });

        GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel9Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(ruleAddNew, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addComponent(jScrollPane4, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 384, Short.MAX_VALUE)
        );
        jPanel9Layout.setVerticalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addComponent(jScrollPane4, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(ruleAddNew)
                .addContainerGap())
        );

        jPanel11.setBorder(BorderFactory.createTitledBorder("Actual Rules"));
        // Read-only. A click on a row opens DiaRuleDetail with the first seven columns of that
        // row; the last three column classes are declared Object.
        ruleDetails.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Id", "Reactants", "Products", "Promoters", "Inhibitors", "Rate", "Duration", "Exp", "Assoc"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class, String.class, String.class, String.class, String.class, Object.class, Object.class, Object.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        ruleDetails.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ruleDetails.getTableHeader().setReorderingAllowed(false);
        ruleDetails.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                ruleDetailsMouseClicked(evt);
            }
        });

        jScrollPane21.setViewportView(ruleDetails);
        GroupLayout jPanel11Layout = new GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        jPanel11Layout.setHorizontalGroup(
            jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane21, GroupLayout.DEFAULT_SIZE, 866, Short.MAX_VALUE)
        );
        jPanel11Layout.setVerticalGroup(
            jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane21, GroupLayout.DEFAULT_SIZE, 244, Short.MAX_VALUE)
        );

        GroupLayout transRulePaneLayout = new GroupLayout(transRulePane);
        transRulePane.setLayout(transRulePaneLayout);
        transRulePaneLayout.setHorizontalGroup(
            transRulePaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(transRulePaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(transRulePaneLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(transRulePaneLayout.createSequentialGroup()
                        .addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(panRuleDetail, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        transRulePaneLayout.setVerticalGroup(
            transRulePaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(transRulePaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(transRulePaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(panRuleDetail, GroupLayout.PREFERRED_SIZE, 346, Short.MAX_VALUE)
                    .addComponent(jPanel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        outputPane.addTab("Reaction Rules", transRulePane);

        jPanel7.setBorder(BorderFactory.createTitledBorder("Scheduled External Events"));
        tblEventsUI.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Event Rule Id", "Time to occur"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tblEventsUI.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblEventsUI.getTableHeader().setReorderingAllowed(false);
        jScrollPane6.setViewportView(tblEventsUI);
        // Both event columns lose manual resizing. Their preferred widths of 50 and 5 set their
        // share of the width.
        if (tblEventsUI.getColumnModel().getColumnCount() > 0) {
            tblEventsUI.getColumnModel().getColumn(0).setResizable(false);
            tblEventsUI.getColumnModel().getColumn(0).setPreferredWidth(50);
            tblEventsUI.getColumnModel().getColumn(1).setResizable(false);
            tblEventsUI.getColumnModel().getColumn(1).setPreferredWidth(5);
        }
        addSchEvent.setText("Add");
        addSchEvent.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addSchEventActionPerformed(evt);
            }
        });

        deleteSchEvent.setText("Delete");
        deleteSchEvent.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteSchEventActionPerformed(evt);
            }
        });

        jLabel11.setText("Sort by");

        // Id order is selected before the item listener is attached, so this initial selection
        // triggers no redraw. The first paneEventList call during loadData then sorts by id.
        sortId.setSelected(true);
        sortId.setText("Id");
        // Switching order fires a deselect event on one radio button and a select event on the
        // other, so paneEventList runs twice per switch with the same result.
        sortId.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                sortIdItemStateChanged(evt);
            }
        });

        sortTime.setText("Time");
        sortTime.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                sortTimeItemStateChanged(evt);
            }
        });

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addComponent(jLabel11)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(sortId)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(sortTime)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(deleteSchEvent, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addSchEvent, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE))
            .addComponent(jScrollPane6, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addComponent(jScrollPane6, GroupLayout.DEFAULT_SIZE, 277, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(deleteSchEvent)
                    .addComponent(addSchEvent)
                    .addComponent(jLabel11)
                    .addComponent(sortId)
                    .addComponent(sortTime))
                .addContainerGap())
        );

        jPanel20.setBorder(BorderFactory.createTitledBorder("Initial Links"));
        linksTableList.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Link Id", "Links"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        linksTableList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        linksTableList.getTableHeader().setReorderingAllowed(false);
        linksTableList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                linksTableListMouseClicked(evt);
            }
        });
        linksTableList.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                linksTableListKeyTyped(evt);
            }
        });

        jScrollPane7.setViewportView(linksTableList);
        addLinks.setText("Add");
        addLinks.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addLinksActionPerformed(evt);
            }
        });

        deleteLinks.setText("Delete");
        deleteLinks.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteLinksActionPerformed(evt);
            }
        });

        GroupLayout jPanel20Layout = new GroupLayout(jPanel20);
        jPanel20.setLayout(jPanel20Layout);
        jPanel20Layout.setHorizontalGroup(
            jPanel20Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel20Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(deleteLinks, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addLinks, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2))
            .addComponent(jScrollPane7, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 422, Short.MAX_VALUE)
        );
        jPanel20Layout.setVerticalGroup(
            jPanel20Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel20Layout.createSequentialGroup()
                .addComponent(jScrollPane7, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel20Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(addLinks)
                    .addComponent(deleteLinks))
                .addContainerGap())
        );

        jPanel21.setBorder(BorderFactory.createTitledBorder("Additional data Sets to Common Data"));
        scenarioList.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Id", "Desc"
            }
        ) {
            // This model has no class array, so both columns use the default Object column class.
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        scenarioList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scenarioList.getTableHeader().setReorderingAllowed(false);
        scenarioList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                scenarioListMouseClicked(evt);
            }
        });
        scenarioList.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                scenarioListKeyTyped(evt);
            }
        });

        jScrollPane17.setViewportView(scenarioList);
        delScenarioItem.setText("Delete");
        delScenarioItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                delScenarioItemActionPerformed(evt);
            }
        });

        addScenarioItem.setText("Add");
        addScenarioItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addScenarioItemActionPerformed(evt);
            }
        });

        jButton2.setText("Set Current");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton4.setText("Edit Common Data");
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        GroupLayout jPanel21Layout = new GroupLayout(jPanel21);
        jPanel21.setLayout(jPanel21Layout);
        jPanel21Layout.setHorizontalGroup(
            jPanel21Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel21Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jButton4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(delScenarioItem, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addScenarioItem, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE))
            .addComponent(jScrollPane17, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
        );
        jPanel21Layout.setVerticalGroup(
            jPanel21Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel21Layout.createSequentialGroup()
                .addComponent(jScrollPane17, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel21Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(delScenarioItem)
                    .addComponent(addScenarioItem)
                    .addComponent(jButton2)
                    .addComponent(jButton4)))
        );

        jPanel22.setBorder(BorderFactory.createTitledBorder("External Event Rules"));
        eventRuleList.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Event Rule Id", "Description"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        eventRuleList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        eventRuleList.getTableHeader().setReorderingAllowed(false);
        eventRuleList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                eventRuleListMouseClicked(evt);
            }
        });
        eventRuleList.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                eventRuleListKeyTyped(evt);
            }
        });

        jScrollPane14.setViewportView(eventRuleList);
        deleteEventRule.setText("Delete");
        deleteEventRule.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteEventRuleActionPerformed(evt);
            }
        });

        addEventRule.setText("Add");
        addEventRule.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addEventRuleActionPerformed(evt);
            }
        });

        GroupLayout jPanel22Layout = new GroupLayout(jPanel22);
        jPanel22.setLayout(jPanel22Layout);
        jPanel22Layout.setHorizontalGroup(
            jPanel22Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel22Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(deleteEventRule)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(addEventRule, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE))
            .addComponent(jScrollPane14, GroupLayout.PREFERRED_SIZE, 430, GroupLayout.PREFERRED_SIZE)
        );
        jPanel22Layout.setVerticalGroup(
            jPanel22Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel22Layout.createSequentialGroup()
                .addComponent(jScrollPane14, GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel22Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(deleteEventRule)
                    .addComponent(addEventRule)))
        );

        GroupLayout initObjPaneLayout = new GroupLayout(initObjPane);
        initObjPane.setLayout(initObjPaneLayout);
        initObjPaneLayout.setHorizontalGroup(
            initObjPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, initObjPaneLayout.createSequentialGroup()
                .addGroup(initObjPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(initObjPaneLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel22, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(initObjPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel20, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel21, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        initObjPaneLayout.setVerticalGroup(
            initObjPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(initObjPaneLayout.createSequentialGroup()
                .addGap(5, 5, 5)
                .addGroup(initObjPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel22, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel21, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(initObjPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel20, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Only the accessible name differs from the visible border title.
        jPanel21.getAccessibleContext().setAccessibleName("Data Sets for Cases");
        outputPane.addTab("Initial State Setting", initObjPane);

        simulPane.setBorder(BorderFactory.createEtchedBorder());
        textPane.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setBorder(BorderFactory.createTitledBorder("Objects to be Observed"));
        simulPaneAdd.setText("Add");
        simulPaneAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                simulPaneAddActionPerformed(evt);
            }
        });

        simulPaneDelete.setText("Delete");
        simulPaneDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                simulPaneDeleteActionPerformed(evt);
            }
        });

        jButton3.setText("M-Up");
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton7.setText("M-Down");
        jButton7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });

        shownObjectsTbl.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Objects", "Location", "Aggr/det.", "Line Color"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class, String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        shownObjectsTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        shownObjectsTbl.getTableHeader().setReorderingAllowed(false);
        shownObjectsTbl.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                shownObjectsTblMouseClicked(evt);
            }
        });
        shownObjectsTbl.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                shownObjectsTblKeyTyped(evt);
            }
        });

        jScrollPane20.setViewportView(shownObjectsTbl);
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(jButton7)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(simulPaneAdd, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(simulPaneDelete)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(jScrollPane20, GroupLayout.PREFERRED_SIZE, 505, GroupLayout.PREFERRED_SIZE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addComponent(jScrollPane20, GroupLayout.PREFERRED_SIZE, 383, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(simulPaneAdd)
                            .addComponent(simulPaneDelete))
                        .addComponent(jButton7, GroupLayout.Alignment.TRAILING))
                    .addComponent(jButton3, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );

        tabOutputPanel.setBorder(BorderFactory.createTitledBorder("Tabular Output"));
        runSimulText.setText("Run this simulation");
        runSimulText.setMaximumSize(new Dimension(40, 10));
        runSimulText.setMinimumSize(new Dimension(40, 10));
        runSimulText.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                runSimulTextActionPerformed(evt);
            }
        });
        runSimulText.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                runSimulTextFocusGained(evt);
            }
        });

        sortByListOpt.setText("As in the list");
        sortByListOpt.setEnabled(false);
        sortByIdOpt.setText("Object ID");
        sortByIdOpt.setEnabled(false);
        sortByLocOpt.setText("Location");
        sortByLocOpt.setEnabled(false);
        sortByLocOpt.setSelected(true);
        sortLabel.setText("Sort columns by");
        sortLabel.setEnabled(false);
        // setSelected on a Swing checkbox fires item events when the state changes. When
        // paneSimulationParamList sets the box from the reader, the handler therefore writes the
        // same value straight back.
        progressShown.setText("print every progress step");
        progressShown.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                progressShownItemStateChanged(evt);
            }
        });

        outFormPlainOpt.setText("Plain multisets");
        outFormSepar.setText("Column Separator");
        outFormTabOpt.setText("Tabular");
        // Tabular is selected before the change listener is attached, so construction writes
        // nothing to the reader. A ChangeListener on a button also fires on rollover and press;
        // the handler's writes repeat harmlessly.
        outFormTabOpt.setSelected(true);
        outFormTabOpt.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                outFormTabOptStateChanged(evt);
            }
        });

        outFormLabel.setText("Format");
        GroupLayout tabOutputPanelLayout = new GroupLayout(tabOutputPanel);
        tabOutputPanel.setLayout(tabOutputPanelLayout);
        tabOutputPanelLayout.setHorizontalGroup(
            tabOutputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(tabOutputPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(tabOutputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(progressShown)
                    .addGroup(tabOutputPanelLayout.createSequentialGroup()
                        .addComponent(sortLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(tabOutputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(tabOutputPanelLayout.createSequentialGroup()
                                .addComponent(sortByIdOpt)
                                .addGap(16, 16, 16))
                            .addGroup(GroupLayout.Alignment.TRAILING, tabOutputPanelLayout.createSequentialGroup()
                                .addComponent(sortByLocOpt)
                                .addGap(18, 18, 18)))
                        .addComponent(sortByListOpt))
                    .addGroup(tabOutputPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(runSimulText, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(GroupLayout.Alignment.LEADING, tabOutputPanelLayout.createSequentialGroup()
                            .addComponent(outFormLabel)
                            .addGap(18, 18, 18)
                            .addGroup(tabOutputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(outFormPlainOpt)
                                .addGroup(tabOutputPanelLayout.createSequentialGroup()
                                    .addComponent(outFormTabOpt)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(outFormSepar)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(outFormSepChoi, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE))))))
                .addContainerGap(29, Short.MAX_VALUE))
        );
        tabOutputPanelLayout.setVerticalGroup(
            tabOutputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, tabOutputPanelLayout.createSequentialGroup()
                .addGroup(tabOutputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(outFormLabel)
                    .addComponent(outFormPlainOpt))
                .addGap(2, 2, 2)
                .addGroup(tabOutputPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(outFormSepChoi, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(tabOutputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(outFormSepar, GroupLayout.PREFERRED_SIZE, 12, GroupLayout.PREFERRED_SIZE)
                        .addComponent(outFormTabOpt)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(progressShown)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(tabOutputPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(sortLabel)
                    .addComponent(sortByLocOpt)
                    .addComponent(sortByListOpt))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 2, Short.MAX_VALUE)
                .addComponent(sortByIdOpt)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 7, Short.MAX_VALUE)
                .addComponent(runSimulText, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        growChartPanel.setBorder(BorderFactory.createTitledBorder("Growth Chart Output"));
        runSimulChart.setText("Run this simulation");
        runSimulChart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                runSimulChartActionPerformed(evt);
            }
        });

        jLabel1.setText("Background color");
        bgColorChoice.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                bgColorChoiceItemStateChanged(evt);
            }
        });

        jLabel2.setText("Grid Line color");
        grdColorChoice.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                grdColorChoiceItemStateChanged(evt);
            }
        });

        jLabel10.setText("Chart's Max height");
        // Ticking this disables the height field through autoChartMaxActionPerformed.
        // updateParameters sends both the field text and this flag to the reader.
        autoChartMax.setText("Let the S/W compute the max height");
        autoChartMax.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                autoChartMaxActionPerformed(evt);
            }
        });

        // Stores the chart height and colours via updateParameters without starting a run.
        saveParams.setText("Use The Seting");
        saveParams.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveParamsActionPerformed(evt);
            }
        });

        GroupLayout growChartPanelLayout = new GroupLayout(growChartPanel);
        growChartPanel.setLayout(growChartPanelLayout);
        growChartPanelLayout.setHorizontalGroup(
            growChartPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(growChartPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(growChartPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jLabel10))
                .addGap(18, 18, 18)
                .addGroup(growChartPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(grdColorChoice, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(bgColorChoice, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(chartMaxHeight, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(86, 86, 86))
            .addGroup(GroupLayout.Alignment.TRAILING, growChartPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(saveParams)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(runSimulChart)
                .addContainerGap())
            .addGroup(growChartPanelLayout.createSequentialGroup()
                .addGap(45, 45, 45)
                .addComponent(autoChartMax)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        growChartPanelLayout.setVerticalGroup(
            growChartPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, growChartPanelLayout.createSequentialGroup()
                .addGap(16, 16, 16)
                .addGroup(growChartPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1)
                    .addComponent(bgColorChoice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(growChartPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(grdColorChoice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(growChartPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel10)
                    .addComponent(chartMaxHeight, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(autoChartMax)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(growChartPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(runSimulChart)
                    .addComponent(saveParams))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout textPaneLayout = new GroupLayout(textPane);
        textPane.setLayout(textPaneLayout);
        textPaneLayout.setHorizontalGroup(
            textPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(textPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(textPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tabOutputPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(growChartPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        textPaneLayout.setVerticalGroup(
            textPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(textPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(textPaneLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(textPaneLayout.createSequentialGroup()
                        .addComponent(tabOutputPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(growChartPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(40, 40, 40))
        );

        simulTabPane.addTab("Growth", textPane);

        animPane.setBorder(BorderFactory.createEtchedBorder());
        runSimulAnim.setText("Run this simulation");
        runSimulAnim.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                runSimulAnimActionPerformed(evt);
            }
        });

        dispObjAnimList.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Object Id", "Div Factor", "Color", "Format", "Shown"
            }
        ) {
            // Only the Shown column is editable, and as a Boolean column it renders as a checkbox
            // the user can tick in place. The other cells change only through the Set button.
            Class[] types = new Class [] {
                String.class, String.class, String.class, String.class, Boolean.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false, false, true
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        dispObjAnimList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        dispObjAnimList.getTableHeader().setReorderingAllowed(false);
        dispObjAnimList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                dispObjAnimListMouseClicked(evt);
            }
        });
        dispObjAnimList.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                dispObjAnimListKeyReleased(evt);
            }
        });

        jScrollPane8.setViewportView(dispObjAnimList);
        jPanel18.setBorder(BorderFactory.createEtchedBorder());
        jLabel6.setText("Max occurence");
        jLabel9.setText("Color");
        for (int i=0; i < Utils.colorTable.length; i++)
          colorAnimChoice.add(Utils.colorTable[i]);
        colorAnimChoice.add("<none>");
        setAnimObjectVis.setText("Set");
        setAnimObjectVis.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setAnimObjectVisActionPerformed(evt);
            }
        });

        jLabel26.setText("Format");
        // These texts are copied verbatim into the Format column by the Set button. editingObjAnim
        // selects them back by the same text.
        formatAnimChoice.add("Solid Scaled Block");
        formatAnimChoice.add("Solid Graded");
        formatAnimChoice.add("Dithered");
        formatAnimChoice.add("Print its Id");
        formatAnimChoice.add("<none>");
        jLabel33.setText("Object ID");
        GroupLayout jPanel18Layout = new GroupLayout(jPanel18);
        jPanel18.setLayout(jPanel18Layout);
        jPanel18Layout.setHorizontalGroup(
            jPanel18Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel18Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel18Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(setAnimObjectVis)
                    .addGroup(jPanel18Layout.createSequentialGroup()
                        .addGroup(jPanel18Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel33, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel26, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel18Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(colorAnimChoice, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(formatAnimChoice, GroupLayout.DEFAULT_SIZE, 132, Short.MAX_VALUE)
                            .addComponent(occurAnimObjFld)
                            .addComponent(objAnim))))
                .addGap(39, 39, 39))
        );
        jPanel18Layout.setVerticalGroup(
            jPanel18Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel18Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel18Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel33)
                    .addComponent(objAnim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel18Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                    .addComponent(occurAnimObjFld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(jPanel18Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel9)
                    .addComponent(colorAnimChoice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel18Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel26)
                    .addComponent(formatAnimChoice, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 17, Short.MAX_VALUE)
                .addComponent(setAnimObjectVis))
        );

        // The capture and dump fields start disabled. captureStateActionPerformed and
        // dumpStateActionPerformed enable them, and their text goes to DiaSimulAnim unparsed.
        capturePanel.setBorder(BorderFactory.createEtchedBorder());
        capturePanel.setEnabled(false);
        jLabel28.setText("Prefix for filename:");
        capturePrefix.setText("capture");
        capturePrefix.setAutoscrolls(false);
        capturePrefix.setEnabled(false);
        jLabel29.setText("Inter frame interval:");
        captureInterv.setText("5");
        captureInterv.setAutoscrolls(false);
        captureInterv.setEnabled(false);
        jLabel30.setText("Saving directory:");
        captureDir.setText(" ");
        captureDir.setAutoscrolls(false);
        captureDir.setEnabled(false);
        jLabel27.setText("Frame capturing?");
        captureState.setText("Yes");
        captureState.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                captureStateActionPerformed(evt);
            }
        });

        jLabel31.setText("Configuration dumping?");
        dumpState.setText("Yes");
        dumpState.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dumpStateActionPerformed(evt);
            }
        });

        jLabel32.setText("Inter frame interval:");
        dumpInterv.setText("5");
        dumpInterv.setAutoscrolls(false);
        dumpInterv.setEnabled(false);
        GroupLayout capturePanelLayout = new GroupLayout(capturePanel);
        capturePanel.setLayout(capturePanelLayout);
        capturePanelLayout.setHorizontalGroup(
            capturePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(capturePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(capturePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(capturePanelLayout.createSequentialGroup()
                        .addComponent(jLabel31)
                        .addGap(18, 18, 18)
                        .addComponent(dumpState))
                    .addGroup(capturePanelLayout.createSequentialGroup()
                        .addGroup(capturePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel29)
                            .addComponent(jLabel27)
                            .addComponent(jLabel32))
                        .addGap(33, 33, 33)
                        .addGroup(capturePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(capturePanelLayout.createSequentialGroup()
                                .addComponent(captureState)
                                .addGap(0, 96, Short.MAX_VALUE))
                            .addComponent(dumpInterv)
                            .addComponent(captureInterv)))
                    .addGroup(capturePanelLayout.createSequentialGroup()
                        .addGroup(capturePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel30)
                            .addComponent(jLabel28))
                        .addGap(39, 39, 39)
                        .addGroup(capturePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(captureDir)
                            .addComponent(capturePrefix, GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        capturePanelLayout.setVerticalGroup(
            capturePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(capturePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(capturePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel27)
                    .addComponent(captureState))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(capturePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel29)
                    .addComponent(captureInterv, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(capturePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel31)
                    .addComponent(dumpState))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(capturePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel32)
                    .addComponent(dumpInterv, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(capturePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel28)
                    .addComponent(capturePrefix, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(capturePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel30)
                    .addComponent(captureDir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(53, Short.MAX_VALUE))
        );

        jButton5.setText("Use the Setting");
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        GroupLayout animPaneLayout = new GroupLayout(animPane);
        animPane.setLayout(animPaneLayout);
        animPaneLayout.setHorizontalGroup(
            animPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(animPaneLayout.createSequentialGroup()
                .addComponent(jScrollPane8, GroupLayout.PREFERRED_SIZE, 504, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(animPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(capturePanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel18, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(animPaneLayout.createSequentialGroup()
                        .addComponent(jButton5)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(runSimulAnim)))
                .addContainerGap(53, Short.MAX_VALUE))
        );
        animPaneLayout.setVerticalGroup(
            animPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, animPaneLayout.createSequentialGroup()
                .addGap(16, 16, 16)
                .addComponent(jPanel18, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(capturePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(animPaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(runSimulAnim)
                    .addComponent(jButton5))
                .addContainerGap())
            .addComponent(jScrollPane8, GroupLayout.DEFAULT_SIZE, 522, Short.MAX_VALUE)
        );

        simulTabPane.addTab("Animation", animPane);

        // Columns: the finish time, membrane id, rule id and count of each pending reaction,
        // filled by showConfiguration. A repeated click on a row prints its rule.
        omegaList.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Reaction will last at", "Membrane", "Rule", "#"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class, String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        omegaList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        omegaList.getTableHeader().setReorderingAllowed(false);
        omegaList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                omegaListMouseClicked(evt);
            }
        });

        jScrollPane15.setViewportView(omegaList);
        // The membrane and count columns keep fixed widths; the time and rule columns may be
        // resized.
        if (omegaList.getColumnModel().getColumnCount() > 0) {
            omegaList.getColumnModel().getColumn(1).setResizable(false);
            omegaList.getColumnModel().getColumn(3).setResizable(false);
        }
        traceStep.setText("Activate Selected ones");
        traceStep.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                traceStepActionPerformed(evt);
            }
        });

        // Columns: membrane id, available objects and committed objects for each non-empty
        // membrane, filled by showConfiguration. A repeated click opens that membrane in
        // DiaTraceAnimation.
        configStateList.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Membrane", "Available objects", "Commited objects"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        configStateList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        configStateList.getTableHeader().setReorderingAllowed(false);
        configStateList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                configStateListMouseClicked(evt);
            }
        });
        configStateList.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                configStateListKeyTyped(evt);
            }
        });

        jScrollPane16.setViewportView(configStateList);
        // This relabelled text lasts until paneSimulationParamList sets "Initialize" and
        // traceStepActionPerformed sets "Restart".
        traceInit.setText("Restart/Init");
        traceInit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                traceInitActionPerformed(evt);
            }
        });

        execEarliest.setText("Exec Earliest Ones");
        execEarliest.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                execEarliestActionPerformed(evt);
            }
        });

        jLabel24.setText("Current Iteration:");
        curIterTraced.setText("  ");
        jLabel25.setText("Current Time");
        curTimeTraced.setText("  ");
        // Runs the trace forward to the iteration typed in skipUntil, placed to its right in the
        // layout.
        runUntil.setText("Run until interation:");
        runUntil.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                runUntilActionPerformed(evt);
            }
        });

        GroupLayout tracePaneLayout = new GroupLayout(tracePane);
        tracePane.setLayout(tracePaneLayout);
        tracePaneLayout.setHorizontalGroup(
            tracePaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane16, GroupLayout.Alignment.TRAILING)
            .addComponent(jScrollPane15, GroupLayout.Alignment.TRAILING)
            .addGroup(tracePaneLayout.createSequentialGroup()
                .addGroup(tracePaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(traceStep)
                    .addComponent(execEarliest))
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(tracePaneLayout.createSequentialGroup()
                .addComponent(traceInit)
                .addGap(31, 31, 31)
                .addComponent(jLabel24)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(curIterTraced, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel25)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(curTimeTraced, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                .addGap(65, 65, 65)
                .addComponent(runUntil)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(skipUntil, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(157, Short.MAX_VALUE))
        );
        tracePaneLayout.setVerticalGroup(
            tracePaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, tracePaneLayout.createSequentialGroup()
                .addGroup(tracePaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(traceInit)
                    .addComponent(jLabel24)
                    .addComponent(curIterTraced, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel25)
                    .addComponent(curTimeTraced, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(runUntil)
                    .addComponent(skipUntil, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(7, 7, 7)
                .addComponent(jScrollPane16, GroupLayout.PREFERRED_SIZE, 212, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(traceStep)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane15, GroupLayout.DEFAULT_SIZE, 209, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(execEarliest)
                .addContainerGap())
        );

        simulTabPane.addTab("Trace Reactions", tracePane);

        simulMain.setBorder(BorderFactory.createEtchedBorder());
        timeSliceLbl.setText("Simulation will run with time slice size of ");
        freqLbl.setText("then for every");
        jButton10.setText("Edit parameter");
        jButton10.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton10ActionPerformed(evt);
            }
        });

        GroupLayout simulMainLayout = new GroupLayout(simulMain);
        simulMain.setLayout(simulMainLayout);
        simulMainLayout.setHorizontalGroup(
            simulMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, simulMainLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(simulMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(simulMainLayout.createSequentialGroup()
                        .addComponent(freqLbl, GroupLayout.DEFAULT_SIZE, 484, Short.MAX_VALUE)
                        .addGap(18, 18, 18)
                        .addComponent(jButton10))
                    .addComponent(timeSliceLbl, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(37, 37, 37))
        );
        simulMainLayout.setVerticalGroup(
            simulMainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(simulMainLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(timeSliceLbl)
                .addGap(5, 5, 5)
                .addGroup(simulMainLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton10)
                    .addComponent(freqLbl))
                .addGap(0, 0, Short.MAX_VALUE))
        );

        jPanel2.setBorder(BorderFactory.createEtchedBorder());
        jLabel3.setText("Data Sets for Initial Config:");
        dataSetSel.setFont(new Font("Tahoma", 1, 11));
        dataSetSel.setHorizontalAlignment(SwingConstants.CENTER);
        // jButton2ActionPerformed replaces this with "common and" followed by the chosen data set
        // id.
        dataSetSel.setText("only common data set");
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(dataSetSel, GroupLayout.DEFAULT_SIZE, 170, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addGap(0, 0, Short.MAX_VALUE))))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dataSetSel, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout simulPaneLayout = new GroupLayout(simulPane);
        simulPane.setLayout(simulPaneLayout);
        simulPaneLayout.setHorizontalGroup(
            simulPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(simulPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(simulPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(simulTabPane)
                    .addGroup(simulPaneLayout.createSequentialGroup()
                        .addComponent(simulMain, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        simulPaneLayout.setVerticalGroup(
            simulPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(simulPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(simulPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(simulMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(5, 5, 5)
                .addComponent(simulTabPane)
                .addContainerGap())
        );

        // Last tab added, so it sits at the right of the tab strip.
        outputPane.addTab("Simulation and Animation", simulPane);

        closeBtn.setText("Close");
        closeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeBtnActionPerformed(evt);
            }
        });

        loadOtherBtn.setText("Load other");
        loadOtherBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                loadOtherBtnActionPerformed(evt);
            }
        });

        saveasBtn.setText("Save as...");
        saveasBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveasBtnActionPerformed(evt);
            }
        });

        saveBtn.setText("Save");
        saveBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveBtnActionPerformed(evt);
            }
        });

        updateStatus.setFont(new Font("Tahoma", 1, 11));
        // Shows "new", "updated" or "saved". The save handlers and dialogOpenFile set it directly;
        // everything else goes through showFileStatus.
        updateStatus.setText("new");
        updateStatus.setBorder(BorderFactory.createEtchedBorder());
        jButton6.setText("New");
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        vers.setText("?");
        vers.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                versActionPerformed(evt);
            }
        });

        jButton9.setText("Reload");
        jButton9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });

        jButton12.setText("Working Dir");
        jButton12.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton12ActionPerformed(evt);
            }
        });

        jLabel7.setText("Update Status:");
        // The content pane holds the tab pane at a fixed 907 by 673, with the row of file buttons
        // and the status label beneath it.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButton9, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(loadOtherBtn, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton6)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(saveasBtn, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(saveBtn)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton12)
                        .addGap(29, 29, 29)
                        .addComponent(jLabel7)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(updateStatus, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(vers)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(closeBtn, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE))
                    .addComponent(outputPane, GroupLayout.PREFERRED_SIZE, 907, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(outputPane, GroupLayout.PREFERRED_SIZE, 673, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton6)
                    .addComponent(loadOtherBtn)
                    .addComponent(saveasBtn)
                    .addComponent(saveBtn)
                    .addComponent(updateStatus, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(closeBtn)
                    .addComponent(vers)
                    .addComponent(jButton9)
                    .addComponent(jButton12)
                    .addComponent(jLabel7))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Sizes the frame to the layout's preferred sizes. With resizing turned off, this is the
        // final window size.
        pack();
    }





    /**
     * Same confirm-then-offer-save sequence as formWindowClosing. A yes to "Are you sure?" leads
     * to a save only if the model changed and the second answer is also yes, then exits. Any other
     * first answer leaves the editor open.
     */
    private void closeBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_closeBtnActionPerformed
        int ret = Utils.askYesNo("Are you sure?", 0) ;
        if(ret == 1){
        	if( reader.changeStatus && Utils.askYesNo("This model has already been changed, save it?", 1) == 1)
        		reader.saveFile(this);
            System.exit(0);
        }

    }//GEN-LAST:event_closeBtnActionPerformed


    /**
     * Opens the section-selection dialog with the current reader. Building the document happens in
     * that dialog.
     */
    private void printLatexBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_printLatexBtnActionPerformed
    	new DiaSelectRepSections(this, true, reader).setVisible(true);
    }//GEN-LAST:event_printLatexBtnActionPerformed

    /**
     * The status is set straight to "saved" instead of going through showFileStatus.
     */
    private void saveBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveBtnActionPerformed
    	reader.saveFile(this);
    	paneRuleList(0); // saving sorts the rules by id
    	updateStatus.setText("saved");

    }//GEN-LAST:event_saveBtnActionPerformed

    /**
     * Follows the same steps as saveBtnActionPerformed with saveFileAs in place of saveFile. The
     * file label then shows the reader's full file name after the save.
     */
    private void saveasBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_saveasBtnActionPerformed
        reader.saveFileAs(this);
        paneRuleList(0); // saving sorts the rules by id
        // update the status bar here
        fileLocationLbl.setText("Saved as: " + reader.getFullFileName());
        updateStatus.setText("saved");

    }//GEN-LAST:event_saveasBtnActionPerformed

    /**
     * A save is offered only when the model has unsaved edits; answering no continues without
     * saving. The chooser starts from the reader's file name and the default directory. A null
     * result leaves the current model loaded.
     */
    private void loadOtherBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_loadOtherBtnActionPerformed
    	if( reader.changeStatus && Utils.askYesNo("This model has already been changed, save it?", 1) == 1)
            reader.saveFile(this);
        String[] ff = Utils.loadFromFile(reader.fileName, XMLReader.defaultDirName, "xml");
        if( ff!=null ) {
            dialogOpenFile(ff);
        }
    }//GEN-LAST:event_loadOtherBtnActionPerformed

    /**
     * Post-decrement: the reader deletes the selected row, then the index moves up one for the
     * redraw, clamped at 0. Example: deleting row 3 passes 3 to the reader and 2 to
     * paneDispObjectsList; deleting row 0 passes 0 to both.
     */
    private void simulPaneDeleteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_simulPaneDeleteActionPerformed
        int norec = shownObjectsTbl.getSelectedRow();

        if( norec>=0 ) {
            int ret = Utils.askYesNo("Do you really want to delete this ?", 0);
            if(ret == 1) {
                reader.deleteShownObjectsTable( norec-- );
                if( norec<0 ) norec=0;
                paneDispObjectsList(norec);
                showFileStatus();
            }

        }
        else Utils.prompt("Please click on the entry to select which entry to be deleted.");
    }//GEN-LAST:event_simulPaneDeleteActionPerformed

    /**
     * The size before the dialog is the index an appended entry receives, and it is passed on to
     * the redraw. Nothing is redrawn if the dialog leaves the model unchanged.
     */
    private void simulPaneAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_simulPaneAddActionPerformed
        int norec = DisplayObjectTable.getSize();
        new DiaShownObjects(this, true, reader).setVisible(true);
        if( reader.changeStatus ) {
            paneDispObjectsList(norec);
            showFileStatus();
        }
    }//GEN-LAST:event_simulPaneAddActionPerformed


    /**
     * Writes the checkbox state to the reader on every change, including changes made by
     * paneSimulationParamList.
     */
    private void progressShownItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_progressShownItemStateChanged
        reader.setProgressShown(progressShown.isSelected());
    }//GEN-LAST:event_progressShownItemStateChanged

    /**
     * Row last recorded by the shown-object, animation and trace-state key handlers.
     */
    int prevInitObjSel = -1;
    /**
     * A single click on an actual rule opens its detail dialog. The dialog receives columns 0 to 6
     * of the row and the associations of genTransRule, the generic rule whose expansion fills this
     * table. The Exp and Assoc cells are not copied into v.
     */
    private void ruleDetailsMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ruleDetailsMouseClicked
    	int n = ruleListTbl.getSelectedRow();
    	int m = ruleDetails.getSelectedRow();
        if( m>=0 ) {
            // The String casts rely on paneRuleMoreDetail having stored the results of getObjectId
            // and toMultString in these cells.
            String v[] = new String[7];
            v[0] = (String)ruleDetails.getValueAt(m, 0);
            v[1] = (String)ruleDetails.getValueAt(m, 1);
            v[2] = (String)ruleDetails.getValueAt(m, 2);
            v[3] = (String)ruleDetails.getValueAt(m, 3);
            v[4] = (String)ruleDetails.getValueAt(m, 4);
            v[5] = (String)ruleDetails.getValueAt(m, 5);
            v[6] = (String)ruleDetails.getValueAt(m, 6);
            try {
	            // this 'if' test is actually not necessary because of the first 'if' already asked for that.
	            // just to be sure it will not give any exception - not very elegant way with double 'if'
	            if( n>=0 && m>=0 )
	            	new DiaRuleDetail(this, true, v, genTransRule.getAssociations() ).setVisible(true);
            }
            catch(Exception e) {
            	Utils.prompt("Error in getting transition rule");
            }
        }
    }//GEN-LAST:event_ruleDetailsMouseClicked

    /**
     * A new rule is detected by comparing the list's row count before the dialog with the rule
     * count after it. Example: 6 rows before and 7 rules after selects row 6 as the new rule. The
     * object list is redrawn along with the rules, as in editingRule.
     */
    private void ruleAddNewActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ruleAddNewActionPerformed
        int prevcount = ruleListTbl.getRowCount();
        new DiaRuleEdit(this, true, reader).setVisible(true);
        int n = GenericRuleTable.getGenRuleCount();
        // check if the addRule was proceeded!
        if(prevcount<n) {// add done, refresh the screen
            paneRuleList(n-1);
            paneObjectList();
            showFileStatus();

        }
    }//GEN-LAST:event_ruleAddNewActionPerformed

    /**
     * Row of the previous click or key selection in the rule list. Selecting it again opens the
     * editor.
     */
    int prevRuleSel = -1;
    /**
     * The first click on a row shows its details and records it. Another click on the recorded row
     * opens the editor. A click that leaves no selection (n is -1) takes the first path and
     * records -1.
     */
    private void ruleListTblMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ruleListTblMouseClicked
        int n = ruleListTbl.getSelectedRow();
        if( n>=0 && prevRuleSel==n ) {
        	editingRule( n );
        }
        else {
            paneRuleMoreDetail(n);
            showFileStatus();
            prevRuleSel = n;
        }
    }//GEN-LAST:event_ruleListTblMouseClicked

    /**
     * Regions need a grid of at least one row and one column, so adding is refused while either
     * dimension is zero.
     */
    private void regPanelAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_regPanelAddActionPerformed
        if( ConstantTable.numRows==0 || ConstantTable.numCols==0 ) {
            Utils.prompt("Currently at least one of grid's dimensions is zero.");
            return;
        }
        int norec = tblRegionUI.getRowCount();

        new DiaRegionEdit(this, true, reader).setVisible(true);
        if( reader.changeStatus ) {
            paneRegionList(norec);
            showFileStatus();
        }
    }//GEN-LAST:event_regPanelAddActionPerformed

    /**
     * Row of the previous click in the region list, used to detect a repeated click.
     */
    int prevRegionSel = -1;
    /**
     * Unlike the rule list, a first click only records the row, since regions have no detail panel
     * to refresh.
     */
    private void tblRegionUIMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblRegionUIMouseClicked
        int n = tblRegionUI.getSelectedRow();
        if( n>=0 && prevRegionSel==n ) {
            editingRegion(n);
        }
        else prevRegionSel = n;
    }//GEN-LAST:event_tblRegionUIMouseClicked

    /**
     * After the dimension dialog, the constants are reread when the model changed, because the
     * size label reads ConstantTable's row and column counts. A failed reread is ignored, and the
     * label shows whatever counts the table then holds.
     */
    private void changeDimActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_changeDimActionPerformed
        new DiaEditDimension(this, true, reader).setVisible(true);
        if( reader.changeStatus ) {
            try {
                reader.getRawConstants();
            }
            catch(Exception e) {};
        }
        rowcolLbl.setText( ConstantTable.numRows+" rows X "+ConstantTable.numCols+" columns");
        showFileStatus();
    }//GEN-LAST:event_changeDimActionPerformed

    /**
     * Writes the institution text into the reader when focus leaves the field.
     */
    private void institutionFieldFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_institutionFieldFocusLost
        reader.setAuthorInstitution(institutionField.getText());
    }//GEN-LAST:event_institutionFieldFocusLost

    /**
     * Redraws the object list and status only if the dialog changed the model.
     */
    private void objectListAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_objectListAddActionPerformed
        new DiaNewObject(this, true, reader).setVisible(true);
        if( reader.changeStatus ) {
            paneObjectList();
            showFileStatus();
        }
    }//GEN-LAST:event_objectListAddActionPerformed

    /**
     * Only the constant list is redrawn after a change.
     */
    private void constListAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_constListAddActionPerformed
    	new DiaNewConstant(this, true, reader).setVisible(true);
    	if( reader.changeStatus ) {
            paneConstantList();
        }
    }//GEN-LAST:event_constListAddActionPerformed

    private void varangAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_varangAddActionPerformed
    	new DiaNewVarang(this, true, reader).setVisible(true);
    	if( reader.changeStatus ) {
            paneVarRangeList();
            showFileStatus();
        }
    }//GEN-LAST:event_varangAddActionPerformed

    /**
     * Each run builds a fresh Configuration from the reader, so it starts from the model data and
     * is independent of the traced configuration. Chart colours and height are whatever was last
     * written to the reader. A failure is prompted and also printed to standard output.
     */
    private void runSimulChartActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_runSimulChartActionPerformed
        try {
            new DiaSimulChart(this, true, new Configuration(reader)).setVisible(true);
        }
        catch (Exception e) {
        	Utils.prompt("Error when running the simulation (graphics)");
            System.out.println(e.toString());
        }
    }//GEN-LAST:event_runSimulChartActionPerformed

    /**
     * sel is 0 when Tabular is selected and 1 for Plain, while the reader stores 1 for tabular.
     * sep is the index into the fixed separator order built in paneSimulationParamList.
     */
    private void runSimulTextActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_runSimulTextActionPerformed
        try {
            int sel = outFormTabOpt.isSelected() ? 0 : 1;
            int sep = outFormSepChoi.getSelectedIndex();
            new DiaSimulOutput(this, true, new Configuration(reader), sel, sep).setVisible(true);
        }
        catch(Exception e) {
        	Utils.prompt("error in running the simulaton (textual)");
        }
    }//GEN-LAST:event_runSimulTextActionPerformed

    /**
     * Registers the current file name and directory, saves the list at once so it persists, then
     * redraws it.
     */
    private void addCollActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addCollActionPerformed
        CollManager.add(reader.fileName, reader.dirName);
        CollManager.save();
        showColls();
    }//GEN-LAST:event_addCollActionPerformed

    /**
     * Removal is by list position. The list is saved and redrawn even when nothing was selected.
     */
    private void remCollActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_remCollActionPerformed
        int n = collNameList.getSelectedRow();
        if( n>=0 ) CollManager.remove(n);
        CollManager.save();
        showColls();

    }//GEN-LAST:event_remCollActionPerformed

    /**
     * Row of the previous click in the quick-loading list.
     */
    int prevNameListSel = -1;
    /**
     * Another click on the recorded row opens that model, with a green highlight while the save
     * prompt and load run. A first click on a row records it and restores the normal selection
     * colour.
     */
    private void collNameListMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_collNameListMouseClicked
        int n = collNameList.getSelectedRow();

        if( n>=0 && prevNameListSel==n ) {
            collNameList.setSelectionBackground(Color.green);
            if( reader.changeStatus && Utils.askYesNo("This model has already been changed, save it?", 1) == 1)
        		reader.saveFile(this);
            dialogOpenFile( CollManager.coll.get(n) );
        }
        else {
            prevNameListSel = n;
            collNameList.setSelectionBackground(Utils.defColorSel);
        }


    }//GEN-LAST:event_collNameListMouseClicked

    /**
     * After the optional save, dialogOpenFile with null builds an empty reader instead of loading
     * a file.
     */
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
    	if( reader.changeStatus && Utils.askYesNo("This model has already been changed, save it?", 1) == 1)
            reader.saveFile(this);
        dialogOpenFile(null);
    }//GEN-LAST:event_jButton6ActionPerformed

    /**
     * Moves the selected observed object up one place. The visible id and location cells are
     * swapped with the row above first. reorderDisplayObject then receives the upper index of the
     * pair, and the table is redrawn from the reader. Example: moving row 2 up swaps rows 1 and 2
     * and calls reorderDisplayObject(1). Row 0 cannot move.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        int nsel = shownObjectsTbl.getSelectedRow();

        if( nsel>=1 ) {
            String t1 = (String)shownObjectsTbl.getValueAt(nsel, 0);
            String t2 = (String)shownObjectsTbl.getValueAt(nsel, 1);
            shownObjectsTbl.setValueAt(shownObjectsTbl.getValueAt(nsel-1, 0), nsel, 0);
            shownObjectsTbl.setValueAt(shownObjectsTbl.getValueAt(nsel-1, 1), nsel, 1);
            shownObjectsTbl.setValueAt(t1, nsel-1, 0);
            shownObjectsTbl.setValueAt(t2, nsel-1, 1);
            shownObjectsTbl.setRowSelectionInterval(nsel-1, nsel-1);
            reader.reorderDisplayObject(nsel-1);
            paneDispObjectsList(nsel-1);
        }
    }//GEN-LAST:event_jButton3ActionPerformed

    /**
     * Mirror of the move-up handler. Moving row 1 down swaps rows 1 and 2 and also calls
     * reorderDisplayObject(1), so the reader always receives the upper row of the pair. The last
     * row cannot move down.
     */
    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton7ActionPerformed
        int nsel = shownObjectsTbl.getSelectedRow();

        if( nsel >= 0  && nsel < shownObjectsTbl.getRowCount()-1) {
              String t1 = (String)shownObjectsTbl.getValueAt(nsel, 0);
              String t2 = (String)shownObjectsTbl.getValueAt(nsel, 1);
              shownObjectsTbl.setValueAt(shownObjectsTbl.getValueAt(nsel+1, 0), nsel, 0);
              shownObjectsTbl.setValueAt(shownObjectsTbl.getValueAt(nsel+1, 1), nsel, 1);
              shownObjectsTbl.setValueAt(t1, nsel+1, 0);
              shownObjectsTbl.setValueAt(t2, nsel+1, 1);
              shownObjectsTbl.setRowSelectionInterval(nsel+1, nsel+1);
              reader.reorderDisplayObject(nsel);
              paneDispObjectsList(nsel+1);
        }
    }//GEN-LAST:event_jButton7ActionPerformed

    /**
     * The description is reread after the dialog returns, since the dialog writes to the reader
     * rather than to this pane.
     */
    private void jButton8ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton8ActionPerformed
        new TextAreaOutput(this, true, reader.getDescription(), reader).setVisible(true);
        modelDesc.setText(reader.getDescription());
    }//GEN-LAST:event_jButton8ActionPerformed

    /**
     * Rereads the animation list before the run. Table edits reach the reader only through "Use
     * the Setting" (updateAnimParameters), so unstored table edits are not part of this run. The
     * capture and dump settings are passed as raw text, intervals included.
     */
    private void runSimulAnimActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_runSimulAnimActionPerformed
        reader.getAnimObjects();
        try {
            new DiaSimulAnim(this, true, new Configuration(reader), reader.getAnimSpeed(),
                             captureState.isSelected(), dumpState.isSelected(),
                             capturePrefix.getText(), captureDir.getText(),
                             captureInterv.getText(), dumpInterv.getText()
                             ).setVisible(true);
        }
        catch( Exception e ) {
        	Utils.prompt("Error when running the simulation (graphics)");
        }
    }//GEN-LAST:event_runSimulAnimActionPerformed

    /**
     * A single click copies the row into the editor fields on the right; no dialog opens.
     */
    private void dispObjAnimListMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_dispObjAnimListMouseClicked
        int n = dispObjAnimList.getSelectedRow();
        editingObjAnim(n);
    }//GEN-LAST:event_dispObjAnimListMouseClicked

    /**
     * Stores the chart settings, builds a new traced configuration and shows its initial state.
     * The button then disables itself and enables stepping. execEarliest stays off until traceStep
     * has chosen candidates, and the run-until field is seeded with the current iteration. On
     * failure only a prompt appears and the buttons stay as they were.
     */
    private void traceInitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_traceInitActionPerformed
    	updateParameters();
        try {
        	tracedConfig = new Configuration(reader);
            tracedConfig.initSimulation();
            showConfiguration();
            traceInit.setEnabled(false);
            traceStep.setEnabled(true);
            execEarliest.setEnabled(false);
            skipUntil.setText(Grid.currentIter+"");
            runUntil.setEnabled(true);
        }
        catch(Exception e) { Utils.prompt("Error in initiating the configuration");
        }
    }//GEN-LAST:event_traceInitActionPerformed

    /**
     * Row of the previous click in the trace state table.
     */
    int prevseltrace = -1;
    /**
     * Another click on the recorded membrane opens it in the trace viewer.
     */
    private void configStateListMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_configStateListMouseClicked
        int n = configStateList.getSelectedRow();
        if( n>=0 && prevseltrace==n ) {
            showingConfigState(n);
        }
        else {
            prevseltrace = n;
        }

    }//GEN-LAST:event_configStateListMouseClicked

    /**
     * Computes the candidate reactions for the current state and shows them. Stepping is then
     * disabled until they are executed, and execEarliest is enabled only while Grid reports the
     * run still going, so selection and execution alternate. Initialize is relabelled Restart and
     * re-enabled.
     */
    private void traceStepActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_traceStepActionPerformed
        if( tracedConfig!=null ) {
        	Grid.getCandidates();
            showConfiguration();
            traceInit.setEnabled(true);
            traceInit.setText("Restart");
            traceStep.setEnabled(false);
            execEarliest.setEnabled(Grid.stillRunning());
        }
        else {
        	Utils.prompt("You have to initialize first.");
        }
    }//GEN-LAST:event_traceStepActionPerformed

    /**
     * Executes the pending reactions, redraws and hands control back to traceStep. The run-until
     * field is updated to the new iteration.
     */
    private void execEarliestActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_execEarliestActionPerformed
        if( tracedConfig!=null ) {
            Grid.executeReactions();
            showConfiguration();
            traceStep.setEnabled(true);
            execEarliest.setEnabled(false);
            skipUntil.setText(Grid.currentIter+"");
            runUntil.setEnabled(true);
        }
        else {
        	Utils.prompt("You have to initialize first.");
        }

    }//GEN-LAST:event_execEarliestActionPerformed

    /**
     * Row of the previous click in the object list. objectListTblKeyTyped also sets it.
     */
    int prevObjSel = -1;
    /**
     * A repeated click on the same row opens the object editor; the first click only records it.
     */
    private void objectListTblMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_objectListTblMouseClicked
        int n = objectListTbl.getSelectedRow();
        if( n>=0 && prevObjSel==n ) {
            editingObject(n);
        }
        else prevObjSel = n;
    }//GEN-LAST:event_objectListTblMouseClicked

    /**
     * Row of the previous click in the constant list.
     */
    int prevConsSel = -1;
    /**
     * A repeated click on the same row opens the constant editor; the first click only records it.
     */
    private void constantListTblMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_constantListTblMouseClicked
        int n = constantListTbl.getSelectedRow();
        if( n>=0 && prevConsSel==n ) {
            editingConstant(n);
        }
        else prevConsSel = n;
    }//GEN-LAST:event_constantListTblMouseClicked

    /**
     * Row of the previous click in the range list.
     */
    int prevVarangeSel = -1;
    /**
     * A repeated click on the same row opens the range editor; the first click only records it.
     */
    private void variableListTblMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_variableListTblMouseClicked
        int n = variableListTbl.getSelectedRow();
        if( n>=0 && prevVarangeSel==n ) {
            editingVariation(n);
        }
        else prevVarangeSel = n;
    }//GEN-LAST:event_variableListTblMouseClicked

    /**
     * Row of the previous click in the observed-objects list.
     */
    int prevShowObjSel = -1;
    /**
     * A repeated click on the same row opens the observed-object editor; the first click only
     * records it.
     */
    private void shownObjectsTblMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_shownObjectsTblMouseClicked
        int n = shownObjectsTbl.getSelectedRow();
        if( n>=0 && prevShowObjSel==n ) {
            editingShowObj(n);
        }
        else prevShowObjSel = n;
    }//GEN-LAST:event_shownObjectsTblMouseClicked

    /**
     * The height field is editable only while automatic height is off.
     */
    private void autoChartMaxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_autoChartMaxActionPerformed
        chartMaxHeight.setEnabled(!autoChartMax.isSelected());
    }//GEN-LAST:event_autoChartMaxActionPerformed

    /**
     * Row of the previous click in the initial-links list.
     */
    int prevInitLinkSel = -1;
    /**
     * On a repeated click, editingInitLink already redraws when the model changed. The list and
     * status are then redrawn again regardless.
     */
    private void linksTableListMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_linksTableListMouseClicked
        int n = linksTableList.getSelectedRow();
        if( n>=0 && prevInitLinkSel==n ) {
            editingInitLink(n);
            paneInitialLinkList();
            showFileStatus();
        }
        else prevInitLinkSel = n;
    }//GEN-LAST:event_linksTableListMouseClicked

    /**
     * The list and status are redrawn whether or not the dialog changed anything.
     */
    private void addLinksActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addLinksActionPerformed
        new DiaAddUpdateLinks(this, true, reader).setVisible(true);
        paneInitialLinkList();
        showFileStatus();
    }//GEN-LAST:event_addLinksActionPerformed

    /**
     * The confirmation names the selected link id from column 0. The reader deletes by row index.
     */
    private void deleteLinksActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_deleteLinksActionPerformed
        int norec = linksTableList.getSelectedRow();
        if( norec>=0 ) {
            int n = Utils.askYesNo("Are you sure to delete " + linksTableList.getValueAt(norec, 0) + "?", 0);
            if( n==1 ) {
                reader.deleteInitialLinks(norec);
                paneInitialLinkList();
                showFileStatus();
            }
        }
        else Utils.prompt("You have to select a link id to delete first.");

    }//GEN-LAST:event_deleteLinksActionPerformed

    /**
     * Redrawing the simulation tab after editing parameters also discards any traced
     * configuration, so an active trace must be initialised again.
     */
    private void jButton10ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton10ActionPerformed
        new DiaEditParameters(this, true, reader).setVisible(true);
        paneSimulationParamList();
        showFileStatus();
    }//GEN-LAST:event_jButton10ActionPerformed

    int prevEventListSel = -1;
    /**
     * A scheduled event refers to an event rule, so the dialog is not opened while the event rule
     * table is empty.
     */
    private void addSchEventActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addSchEventActionPerformed
        if( eventRuleList.getRowCount() == 0 ) {
            Utils.prompt("You need to define its rule first in above table.");
            return;
        }
        new DiaNewScheduledEvent(this, true, reader).setVisible(true);
        paneEventList();
        showFileStatus();
    }//GEN-LAST:event_addSchEventActionPerformed

    /**
     * Row of the previous click in the event rule list.
     */
    int prevEventRuleSel = -1;
    /**
     * A repeated click on the same row opens the event rule editor; the first click only records
     * it.
     */
    private void eventRuleListMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_eventRuleListMouseClicked
        int n = eventRuleList.getSelectedRow();
        if( n>=0 && n==prevEventRuleSel ) {
            editingEventRule(n);
        }
        else prevEventRuleSel = n;
    }//GEN-LAST:event_eventRuleListMouseClicked

    /**
     * The event tables are redrawn only on change. The status label is refreshed either way.
     */
    private void addEventRuleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addEventRuleActionPerformed
        new DiaEventRuleEditor(this, true, reader).setVisible(true);
        if( reader.changeStatus ) {
            paneEventList();
        }
        showFileStatus();
    }//GEN-LAST:event_addEventRuleActionPerformed

    /**
     * An event rule still used by a scheduled event cannot be deleted. After confirmation, the
     * reader and GenericRuleTable both delete the same index so they stay aligned, then the tables
     * are reloaded through the reader.
     */
    private void deleteEventRuleActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_deleteEventRuleActionPerformed
        int norec = eventRuleList.getSelectedRow();
        if( norec<0 ) {
            Utils.prompt("You have to select an event rule to delete first.");
            return;
        }
        String eventId = (String)eventRuleList.getValueAt(norec, 0);
        if( GenericRuleTable.isUsedEventRule(eventId) ) {
            Utils.prompt("This event rule is currently used by some events.\nPlease remove the events first for removing this rule.");
            return;
        }
        int ret = Utils.askYesNo("Are you sure to delete this event rule?", 0);
        if( ret==1 ) {
            reader.deleteEventRule(norec);
            GenericRuleTable.delEventRule(norec);
            paneEventList();
            showFileStatus();
        }
    }//GEN-LAST:event_deleteEventRuleActionPerformed

    /**
     * Row of the previous click in the data set list.
     */
    int prevScenSel = -1;
    /**
     * Table row n shows scenario n+1, because the common data set is not listed.
     */
    private void scenarioListMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_scenarioListMouseClicked
        int n = scenarioList.getSelectedRow();
        if( n>=0 && prevScenSel==n ) {
            editingScenario(n+1);
        }
        else prevScenSel = n;
    }//GEN-LAST:event_scenarioListMouseClicked

    /**
     * Writes the title into the reader when focus leaves the field.
     */
    private void gridNameFld1FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_gridNameFld1FocusLost
    	reader.setGridName(gridNameFld1.getText());
    }//GEN-LAST:event_gridNameFld1FocusLost

    /**
     * Writes the author name into the reader when focus leaves the field.
     */
    private void authorField1FocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_authorField1FocusLost
    	reader.setAuthorName(authorField1.getText());
    }//GEN-LAST:event_authorField1FocusLost

    /**
     * After deletion, the initial configuration is reread before the data set table is redrawn.
     */
    private void delScenarioItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_delScenarioItemActionPerformed
        int n = scenarioList.getSelectedRow();
        int ret = Utils.askYesNo("Are you sure to delete this data set?", 0);
        if( ret==1 ) {
            reader.deleteScenario(n);
            reader.getInitialConfiguration();
            paneInitialObjectList();
            showFileStatus();
        }
    }//GEN-LAST:event_delScenarioItemActionPerformed

    /**
     * Redraws the data set list and status only if the dialog changed the model.
     */
    private void addScenarioItemActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_addScenarioItemActionPerformed
        new DiaInitialObjectSetting(this, reader, true).setVisible(true);
        if( reader.changeStatus ) {
        	paneInitialObjectList();
        	showFileStatus();
        }
    }//GEN-LAST:event_addScenarioItemActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    javax.swing.JTextField assocFld;
    javax.swing.JTextField authorField1;
    javax.swing.JCheckBox autoChartMax;
    /**
     * The background and grid colour choices hold names from Utils.colorTable. Their item handlers
     * and updateParameters send the selected names to the reader.
     */
    java.awt.Choice bgColorChoice;
    javax.swing.JTextField captureDir;
    javax.swing.JTextField captureInterv;
    javax.swing.JPanel capturePanel;
    javax.swing.JTextField capturePrefix;
    javax.swing.JCheckBox captureState;
    javax.swing.JButton changeDim;
    /**
     * Text of the chart's max height. It is disabled while autoChartMax is ticked and sent to the
     * reader by updateParameters.
     */
    java.awt.TextField chartMaxHeight;
    javax.swing.JTable collNameList;
    java.awt.Choice colorAnimChoice;
    javax.swing.JTable configStateList;
    javax.swing.JTable constantListTbl;
    javax.swing.JTextField curIterTraced;
    javax.swing.JTextField curTimeTraced;
    javax.swing.JLabel dataSetSel;
    /**
     * Columns: object id, div factor, colour, format and Shown, with one row per object type as
     * filled by paneDispObjectsList.
     */
    javax.swing.JTable dispObjAnimList;
    javax.swing.JTextField dumpInterv;
    javax.swing.JCheckBox dumpState;
    javax.swing.JTable eventRuleList;
    javax.swing.JButton execEarliest;
    javax.swing.JLabel fileLocationLbl;
    java.awt.Choice formatAnimChoice;
    javax.swing.ButtonGroup formatOptions;
    javax.swing.JLabel freqLbl;
    javax.swing.JPanel generalPane;
    java.awt.Choice grdColorChoice;
    javax.swing.JTextField gridNameFld1;
    javax.swing.JTextPane institutionField;
    javax.swing.JLabel jLabel13;
    javax.swing.JLabel jLabel14;
    javax.swing.JLabel jLabel15;
    javax.swing.JLabel jLabel16;
    javax.swing.JLabel jLabel17;
    javax.swing.JLabel jLabel18;
    javax.swing.JLabel jLabel19;
    javax.swing.JLabel jLabel34;
    javax.swing.JTable linksTableList;
    javax.swing.JTextPane modelDesc;
    javax.swing.JTextField objAnim;
    javax.swing.JTable objectListTbl;
    javax.swing.JTextField occurAnimObjFld;
    /**
     * Pending reactions of the traced configuration, redrawn by showConfiguration after every
     * trace step.
     */
    javax.swing.JTable omegaList;
    javax.swing.JRadioButton outFormPlainOpt;
    /**
     * Separator choice whose position, not its text, is passed to the text simulation.
     */
    java.awt.Choice outFormSepChoi;
    javax.swing.JRadioButton outFormTabOpt;
    javax.swing.JTabbedPane outputPane;
    javax.swing.JPanel panRuleDetail;
    javax.swing.JCheckBox progressShown;
    javax.swing.JTextField r2LabInh;
    javax.swing.JTextField r2LabProd;
    javax.swing.JTextField r2LabProm;
    javax.swing.JTextField r2LabRate;
    javax.swing.JTextField r2LabRate1;
    javax.swing.JTextField r2LabReac;
    javax.swing.JTextField r2LabRule;
    javax.swing.JTextPane r2LabVar;
    javax.swing.JLabel rateExpon1;
    javax.swing.JButton regPanelAdd;
    protected javax.swing.JLabel rowcolLbl;
    javax.swing.JTable ruleDetails;
    javax.swing.JTable ruleListTbl;
    javax.swing.JButton runSimulChart;
    javax.swing.JButton runSimulText;
    javax.swing.JButton runUntil;
    javax.swing.JTable scenarioList;
    javax.swing.JTable shownObjectsTbl;
    /**
     * Target iteration for runUntilActionPerformed. It must parse as an int and is reset to the
     * iteration reached after each run.
     */
    javax.swing.JTextField skipUntil;
    javax.swing.JRadioButton sortByIdOpt;
    javax.swing.JRadioButton sortByListOpt;
    javax.swing.JRadioButton sortByLocOpt;
    javax.swing.JRadioButton sortId;
    javax.swing.JRadioButton sortTime;
    /**
     * Scheduled events, as id and time, in the order chosen by the sort radio buttons.
     */
    javax.swing.JTable tblEventsUI;
    javax.swing.JTable tblRegionUI;
    javax.swing.JLabel timeSliceLbl;
    javax.swing.JButton traceInit;
    javax.swing.JButton traceStep;
    /**
     * Status text: new, updated or saved.
     */
    javax.swing.JLabel updateStatus;
    javax.swing.JTable variableListTbl;
    javax.swing.JLabel workDirLbl;
    // End of variables declaration//GEN-END:variables

    int prevSelOL=-1;
    /**
     * Another click on the recorded row prints the rule behind that pending reaction.
     */
    private void omegaListMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_omegaListMouseClicked
        int n = omegaList.getSelectedRow();
        if( n>=0 && prevSelOL==n ) {
            String ruleid = (String)omegaList.getValueAt(n, 2);
            // toTbl returns the rule as an array. Elements 1 and 2 become the two sides of the
            // arrow. Elements 3 and 4 are added in brackets unless both are "_". Example: parts a,
            // b, _, c print "a -> b  [ _ | c ]".
            String rule[] = RuleTable.toTbl(ruleid);
            if( rule[3].equals("_") && rule[4].equals("_") )
                Utils.prompt(rule[1]+" -> "+rule[2]);
            else
                Utils.prompt(rule[1]+" -> "+rule[2]+"  [ "+rule[3]+" | "+rule[4]+" ]");
        }
        else prevSelOL = n;
    }//GEN-LAST:event_omegaListMouseClicked

    /**
     * Shows a fixed version message.
     */
    private void versActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_versActionPerformed
        Utils.prompt("Grid Systems Development Environment Vers date: 03:53pm May 5, 2015");
    }//GEN-LAST:event_versActionPerformed

    private void r2LabRateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_r2LabRateActionPerformed
    }//GEN-LAST:event_r2LabRateActionPerformed

    private void r2LabRate1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_r2LabRate1ActionPerformed
    }//GEN-LAST:event_r2LabRate1ActionPerformed

    /**
     * Prefix and directory serve both capture and dumping, so they are enabled while either box is
     * ticked. Each interval field follows only its own box. Example: capture off and dump on
     * enables the prefix, the directory and the dump interval, but not the capture interval.
     */
    private void captureStateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_captureStateActionPerformed
        boolean z1 = captureState.isSelected();
        boolean z2 = dumpState.isSelected();
        capturePrefix.setEnabled(z1 || z2);
        captureDir.setEnabled(z1 || z2);
        captureInterv.setEnabled(z1);
    }//GEN-LAST:event_captureStateActionPerformed

    /**
     * Mirror of captureStateActionPerformed for the dump box: prefix and directory follow either
     * box, and the dump interval follows only this one.
     */
    private void dumpStateActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_dumpStateActionPerformed
        boolean z1 = captureState.isSelected();
        boolean z2 = dumpState.isSelected();
        capturePrefix.setEnabled(z1 || z2);
        captureDir.setEnabled(z1 || z2);
        dumpInterv.setEnabled(z2);
    }//GEN-LAST:event_dumpStateActionPerformed

    /**
     * Parses the target iteration, then repeats candidate selection and execution until
     * Grid.currentIter reaches the target or the run stops. Example: at iteration 3 with target 5,
     * two rounds run if the system keeps going. A target at or below the current iteration runs
     * none. A non-integer target is refused with a prompt.
     */
    private void runUntilActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_runUntilActionPerformed
        if( tracedConfig!=null ) {
            int skipTo;
            try {
                skipTo = Integer.parseInt(skipUntil.getText());
            } catch (NumberFormatException e) {
                Utils.prompt("The iteration must be a whole number.");
                return;
            }
            // step the traced simulation until the target iteration or until it stops
            while( Grid.currentIter<skipTo ) {
            	// The running check sits between selection and execution, so a finished run stops
            	// before executing another round.
            	Grid.getCandidates();

                if( !Grid.stillRunning() ) break;

                Grid.executeReactions();
            }
            // The state is shown once after the loop, not after each round.
            showConfiguration();
            skipUntil.setText(Grid.currentIter+"");
        }
        else Utils.prompt("You have to initialize first.");
    }//GEN-LAST:event_runUntilActionPerformed

    
    
    // Editing the selected object by pressing the enter key
    private void objectListTblKeyTyped(KeyEvent evt) {
        if (evt.getKeyChar()=='\n') {
            int all = objectListTbl.getRowCount();
            // When keyTyped arrives, the table's own Enter binding has already moved the selection
            // one row down, wrapping from the last row to the first. Adding all-1 modulo all steps
            // back to the row Enter was pressed on. Example: 5 rows with the selection now at 0
            // gives (0+4)%5 = 4.
            int nSel = (objectListTbl.getSelectedRow()+all-1)%all;
            objectListTbl.setRowSelectionInterval(nSel,nSel);
            editingObject(nSel);
            // Recording the row means a click on it right afterwards opens the editor directly.
            prevObjSel = nSel;
        }
    }
    
    // Editing the selected constant by pressing the enter key
    private void constantListTblKeyTyped(KeyEvent evt) {
        if (evt.getKeyChar()=='\n') {
            int all = constantListTbl.getRowCount();
            // Same step-back correction as for objects. Example: 3 rows with the selection moved
            // to 2 gives (2+2)%3 = 1.
            int nSel = (constantListTbl.getSelectedRow()+all-1)%all;
            constantListTbl.setRowSelectionInterval(nSel,nSel);
            editingConstant(nSel);
            prevConsSel = nSel;
        }
    }
    
    // Editing the selected region by pressing the enter key
    private void tblRegionUIKeyTyped(KeyEvent evt) {
        if (evt.getKeyChar()=='\n') {
            int all = tblRegionUI.getRowCount();
            // Same step-back correction. Example: 4 rows with the selection moved to 1 gives
            // (1+3)%4 = 0.
            int nSel = (tblRegionUI.getSelectedRow()+all-1)%all;
            tblRegionUI.setRowSelectionInterval(nSel,nSel);
            editingRegion(nSel);
            prevRegionSel = nSel;
        }
    }
    
    // Editing the selected variation range by pressing the enter key
    private void variableListTblKeyTyped(KeyEvent evt) {
        if (evt.getKeyChar()=='\n') {
            int all = variableListTbl.getRowCount();
            // Same step-back correction. Example: 2 rows with the selection wrapped to 0 gives
            // (0+1)%2 = 1.
            int nSel = (variableListTbl.getSelectedRow()+all-1)%all;
            variableListTbl.setRowSelectionInterval(nSel,nSel);
            editingVariation(nSel);
            prevVarangeSel = nSel;
        }
    }
    
    // Showing the details of the rule selected by keyboard
    private void ruleListTblKeyReleased(java.awt.event.KeyEvent evt) {
        // Runs on every key release, so arrow-key movement keeps the detail panel on the selected
        // rule; the row number is also printed to standard output. Recording prevRuleSel lets a
        // click on the same row open the editor.
        int nRow = ruleListTbl.getSelectedRow();
        System.out.println(nRow);
        paneRuleMoreDetail(nRow);
        showFileStatus();
        prevRuleSel = nRow;
    }
    
    // Asking for confirmation, and for saving a changed model, before closing
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        // Reached because the default close operation does nothing. Declining the first question
        // leaves the window open.
        if (Utils.askYesNo("Are you sure?",0)==1) {
            if (reader.changeStatus)
                if (Utils.askYesNo("This model has already been changed, save it?",1)==1) {
                    reader.saveFile(this);
                }
            System.exit(0);
        }
    }
    
    // Editing the selected rule by pressing the enter key
    private void ruleListTblKeyTyped(java.awt.event.KeyEvent evt) {
        if (evt.getKeyChar()=='\n') {
            int size = ruleListTbl.getRowCount();
            // Same step-back correction as the other lists. Example: 6 rules with the selection
            // moved to 3 gives (3+5)%6 = 2.
            int nSel = (ruleListTbl.getSelectedRow()+size-1)%size;
            ruleListTbl.setRowSelectionInterval(nSel,nSel);
            editingRule(nSel);
            prevRuleSel = nSel;
        }
    }
    
    // Opening the selected model of the list by pressing the enter key
    private void collNameListKeyTyped(java.awt.event.KeyEvent evt) {
        if (evt.getKeyChar()=='\n') {
            int all = collNameList.getRowCount();
            // Same step-back correction. The green highlight marks the entry while the save prompt
            // and the load run.
            int nSel = (collNameList.getSelectedRow()+all-1)%all;
            collNameList.setRowSelectionInterval(nSel,nSel);
            collNameList.setSelectionBackground(Color.green);
            if (reader.changeStatus
            && Utils.askYesNo("This model has already been changed, save it?", 1)==1)
                reader.saveFile(this);
            dialogOpenFile(CollManager.coll.get(nSel));
            prevNameListSel = nSel;
        }
    }
    
    /**
     * Every key press restores the normal highlight. For Enter, keyTyped arrives after keyPressed
     * and turns the row green again for the model being opened.
     */
    private void collNameListKeyPressed(java.awt.event.KeyEvent evt) {
        collNameList.setSelectionBackground(Utils.defColorSel);
    }
    
    // Editing the selected initial link by pressing the enter key
    private void linksTableListKeyTyped(KeyEvent evt) {
        if (evt.getKeyChar()=='\n') {
            int all = linksTableList.getRowCount();
            // Same step-back correction before opening the link editor.
            int nSel = (linksTableList.getSelectedRow()+all-1)%all;
            linksTableList.setRowSelectionInterval(nSel,nSel);
            editingInitLink(nSel);
            prevInitLinkSel = nSel;
        }
    }
    
    // Editing the selected event rule by pressing the enter key
    private void eventRuleListKeyTyped(KeyEvent evt) {
        if (evt.getKeyChar()=='\n') {
            int all = eventRuleList.getRowCount();
            // Same step-back correction before opening the event rule editor.
            int nSel = (eventRuleList.getSelectedRow()+all-1)%all;
            eventRuleList.setRowSelectionInterval(nSel,nSel);
            editingEventRule(nSel);
            prevEventRuleSel = nSel;
        }
    }
    
    // Editing the selected shown object by pressing the enter key
    private void shownObjectsTblKeyTyped(KeyEvent evt) {
        if (evt.getKeyChar()=='\n') {
            int all = shownObjectsTbl.getRowCount();
            // Same step-back correction before opening the observed-object editor.
            int nSel = (shownObjectsTbl.getSelectedRow()+all-1)%all;
            shownObjectsTbl.setRowSelectionInterval(nSel,nSel);
            editingShowObj(nSel);
            prevInitObjSel = nSel;
        }
    }
    
    // Showing the animation settings of the object selected by keyboard
    private void dispObjAnimListKeyReleased(KeyEvent evt) {
        int nSel = dispObjAnimList.getSelectedRow();
        // Copies the newly selected row into the editor fields, so arrow keys browse animation
        // settings.
        editingObjAnim(nSel);
        prevInitObjSel = nSel;
    }
    
    // Storing occurrence, color and format into the selected animated object
    private void setAnimObjectVisActionPerformed(ActionEvent evt) {
        try {
            String col = colorAnimChoice.getSelectedItem();
            String format = formatAnimChoice.getSelectedItem();
            int num = occurAnimObjFld.getText().equals("") ? 0 : Integer.parseInt(occurAnimObjFld.getText());
            int nSel = dispObjAnimList.getSelectedRow();
            if (nSel>=0) {
                if (!occurAnimObjFld.getText().equals("")) dispObjAnimList.setValueAt(""+num,nSel,1);
                if (!col.equals("<none>")) dispObjAnimList.setValueAt(col,nSel,2);
                if (!format.equals("<none>")) dispObjAnimList.setValueAt(format,nSel,3);
            }
        } catch (Exception e) {
            occurAnimObjFld.setText("0");
        }
    }
    
    // Showing the selected membrane of the traced configuration by pressing the enter key
    private void configStateListKeyTyped(KeyEvent evt) {
        if (evt.getKeyChar()=='\n') {
            int all = configStateList.getRowCount();
            // Same step-back correction before opening the membrane viewer.
            int nSel = (configStateList.getSelectedRow()+all-1)%all;
            configStateList.setRowSelectionInterval(nSel,nSel);
            showingConfigState(nSel);
            prevInitObjSel = nSel;
        }
    }
    
    // Help on the list of models
    private void jButton1ActionPerformed(ActionEvent evt) {
        Utils.prompt("This list is intended for quick loading most accessed models.\nYou can put the current model in the list and delete it some \ntime later when necessarry.");
    }
    
    // Editing the selected data set by pressing the enter key
    private void scenarioListKeyTyped(KeyEvent evt) {
        if (evt.getKeyChar()=='\n') {
            int all = scenarioList.getRowCount();
            // Same step-back correction; the data set index then adds 1 because the common data
            // set is not listed.
            int nSel = (scenarioList.getSelectedRow()+all-1)%all;
            scenarioList.setRowSelectionInterval(nSel,nSel);
            editingScenario(nSel+1);
            prevScenSel = nSel;
        }
    }
    
    // Deleting the selected scheduled event
    private void deleteSchEventActionPerformed(ActionEvent evt) {
        // The reader receives the id and time shown in the selected row. The tables are redrawn
        // whether or not the deletion succeeded.
        int nSel = tblEventsUI.getSelectedRow();
        String evId = (String)tblEventsUI.getValueAt(nSel,0);
        String evTime = (String)tblEventsUI.getValueAt(nSel,1);
        try {
            reader.deleteOneScheduledEvent(evId,evTime);
        } catch (Exception e) {
            Utils.prompt("Error in deleting the event");
        }
        paneEventList();
        showFileStatus();
    }
    
    private void sortTimeItemStateChanged(ItemEvent evt) {
        // Prints the state-change code (ItemEvent.SELECTED or DESELECTED) and redraws.
        // paneEventList reads the radio buttons itself, so both events of a switch give the same
        // result.
        System.out.println(evt.getStateChange());
        paneEventList();
        showFileStatus();
    }
    
    private void sortIdItemStateChanged(ItemEvent evt) {
        // Same as sortTimeItemStateChanged. paneEventList checks sortId to choose the order.
        System.out.println(evt.getStateChange());
        paneEventList();
        showFileStatus();
    }
    
    // Changing bgColor for the count chart
    private void bgColorChoiceItemStateChanged(java.awt.event.ItemEvent evt) {
        // Both colours are written together, so each handler passes the other choice's current
        // value unchanged.
        reader.setSimulChartCols(bgColorChoice.getSelectedItem(), grdColorChoice.getSelectedItem());
    }
    
    // Changing grid's color for the count chart
    private void grdColorChoiceItemStateChanged(java.awt.event.ItemEvent evt) {
        reader.setSimulChartCols(bgColorChoice.getSelectedItem(), grdColorChoice.getSelectedItem());
    }
    
    // Connecting to data set
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        int nSel = scenarioList.getSelectedRow();
        if ((nSel>=0) && (nSel<scenarioList.getRowCount())) {
            // The current data set is chosen by the id in column 0, and the label names it
            // alongside the common data.
            ScenarioTable.setCurrentScenario((String)scenarioList.getValueAt(nSel,0));
            dataSetSel.setText("common and "+scenarioList.getValueAt(nSel,0));
            
        }
        
    }
    
    // Editing the common data set
    private void jButton4ActionPerformed(ActionEvent evt) {
        // Index 0 refers to the common data set, which paneInitialObjectList leaves out of the
        // table.
        new DiaInitialObjectSetting(this, reader, 0, true).setVisible(true);
    }
    
    private void saveParamsActionPerformed(ActionEvent evt) {
        // Writes the chart height and colours to the reader, the same step
        // traceInitActionPerformed takes before tracing.
        updateParameters();
    }
    
    // Tabbed output enables the choice of separator
    private void outFormTabOptStateChanged(ChangeEvent evt) {
        // The reader stores 1 for tabular and 0 for plain. The separator choice is usable only
        // with tabular output.
        if (outFormTabOpt.isSelected()) {
            reader.setFormatOutput(1);
            outFormSepChoi.setEnabled(true);
        } else {
            reader.setFormatOutput(0);
            outFormSepChoi.setEnabled(false);
        }
    }
    
    private void jButton5ActionPerformed(ActionEvent evt) {
        // Stores the animation table's ticked rows in the reader, so the next animation run uses
        // them.
        updateAnimParameters();
    }
    
    private void runSimulTextFocusGained(FocusEvent evt) {
    }
    
    // Reload button
    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {
        // Discarding edits needs an explicit yes. The reader then rereads its file, every pane is
        // refilled, and the trace buttons return to their starting state.
        if (reader.changeStatus)
            if (Utils.askYesNo("This model has already been changed,\nreloading will discard the changes, are you sure?",1)!=1) return;
        reader.reload();
        loadData();
        traceStep.setEnabled(false);
        execEarliest.setEnabled(false);
        traceInit.setEnabled(true);
    }
    
    // Button showing summary information of the model
    private void jButton11ActionPerformed(java.awt.event.ActionEvent evt) {
        writeSummary();
    }
    
    // To select a working directory
    private void jButton12ActionPerformed(java.awt.event.ActionEvent evt) {
        String workingDir;
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Select your working directory");
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setAcceptAllFileFilterUsed(false);
        
        // A chosen directory becomes XMLReader.defaultDirName, which the "Load other" chooser and
        // the summary use. Cancelling only prints a note.
        if (chooser.showOpenDialog(this)==JFileChooser.APPROVE_OPTION) {
            workingDir = chooser.getSelectedFile().toString();
            XMLReader.defaultDirName = workingDir;
            workDirLbl.setText("Current working folder: "+ workingDir);
        }
        else {
            System.out.println("No Selection ");
        }
    }
    
    // Editing a rule
    private void editingRule(int nSel) {
        // Opens the rule editor for row nSel together with genTransRule, highlighting the row
        // green while the dialog is up. Callers refresh the row's details first, so genTransRule
        // matches nSel. After a change, the rule list is redrawn with the same row selected, and
        // the object list is redrawn too.
        ruleListTbl.setSelectionBackground(Color.green);
        new DiaRuleEdit(this,true,reader,nSel,genTransRule).setVisible(true);
        ruleListTbl.setSelectionBackground(Utils.defColorSel);
        if (reader.changeStatus) {
            paneRuleList(nSel); 
            paneObjectList();
            showFileStatus();
        }
    }
    
    private void editingEventRule(int nSel) {
        // The green highlight marks the event rule being edited. The tables are redrawn only on
        // change.
        eventRuleList.setSelectionBackground(Color.green);
        new DiaEventRuleEditor(this,true,nSel,reader).setVisible(true);
        eventRuleList.setSelectionBackground(Utils.defColorSel);
        if (reader.changeStatus) {
            paneEventList();
            showFileStatus();
        }        
    }
    
    private void editingShowObj(int nSel) {
        // Same highlight-edit-refresh sequence for an observed object, reselecting index nSel on
        // redraw.
        shownObjectsTbl.setSelectionBackground(Color.green);
        new DiaShownObjects(this, true, reader, nSel).setVisible(true);
        shownObjectsTbl.setSelectionBackground(Utils.defColorSel);
        if (reader.changeStatus){
            paneDispObjectsList(nSel);
            showFileStatus();
        }
    }
    
    // Browse initial links 
    private void editingInitLink(int nSel) {
        // Same highlight-edit-refresh sequence for an initial link set.
        linksTableList.setSelectionBackground(Color.green);
        new DiaAddUpdateLinks(this, true, reader, nSel).setVisible(true);
        linksTableList.setSelectionBackground(Utils.defColorSel);
        if (reader.changeStatus){
            paneInitialLinkList();
            showFileStatus();
        }
    }
    
    // Browse objects 
    private void editingObject(int nSel) {
        boolean isInUse;
        // The object id is read from column 0 before the highlight, to find the rules that mention
        // it.
        String objStr = (String)objectListTbl.getValueAt(nSel,0);
        objectListTbl.setSelectionBackground(Color.green);
        // Whether any generic rule uses the object is passed to the dialog along with its index.
        isInUse = (GenericRuleTable.isHavingThisObject(objStr));
        new DiaNewObject(this,true,nSel,reader,isInUse).setVisible(true);
        objectListTbl.setSelectionBackground(Utils.defColorSel);
        if (reader.changeStatus) {
            paneObjectList(); 
            showFileStatus();
        }
    }
    
    // Browse constant
    private void editingConstant(int nSel) {
        constantListTbl.setSelectionBackground(Color.green);
        new DiaNewConstant(this,true,reader,nSel).setVisible(true);
        constantListTbl.setSelectionBackground(Utils.defColorSel);
        if (reader.changeStatus) {
            paneConstantList();
            showFileStatus();
        }
    }
    
    // Browse region
    private void editingRegion(int nSel) {
        // The region is taken from RegionTable by row, so the table and RegionTable must be in the
        // same order. paneRegionList fills them that way.
        Region reg = RegionTable.getRegion(nSel);
        tblRegionUI.setSelectionBackground(Color.green);
        new DiaRegionEdit(this,true,reader,reg).setVisible(true);
        tblRegionUI.setSelectionBackground(Utils.defColorSel);
        // Only the region list is redrawn, with the edited row reselected. The status label is not
        // refreshed here.
        if (reader.changeStatus) paneRegionList(nSel);
    }
    
    // Browsing variable values
    private void editingVariation(int nSel) {
        variableListTbl.setSelectionBackground(Color.green);
        new DiaNewVarang(this, true, reader, nSel).setVisible(true);
        variableListTbl.setSelectionBackground(Utils.defColorSel);
        if (reader.changeStatus) {
            paneVarRangeList();
            showFileStatus();
        }
    }
    
    // Showing the animation settings of an object
    void editingObjAnim(int nSel){
        String objidstr = (String)dispObjAnimList.getValueAt(nSel,0);
        objAnim.setText(objidstr);
        String colstr = (String)dispObjAnimList.getValueAt(nSel,2);
        if (colstr.equals("")) colorAnimChoice.select("<none>");
        else colorAnimChoice.select(colstr);
        String forstr = (String)dispObjAnimList.getValueAt(nSel,3);
        if ("".equals(forstr)) formatAnimChoice.select("<none>");
        else formatAnimChoice.select(forstr);
        occurAnimObjFld.setText((String)dispObjAnimList.getValueAt(nSel,1));
    }
    
    // Editing a data set
    private void editingScenario(int nSel) {
        // nSel is a scenario index, already shifted by one from the table row by the callers.
        ScenarioConfig scen = ScenarioTable.getScenario(nSel);
        scenarioList.setSelectionBackground(Color.green);
        new DiaInitialObjectSetting(this, reader, scen, true).setVisible(true);
        scenarioList.setSelectionBackground(Utils.defColorSel);
        if (reader.changeStatus) {
            paneInitialObjectList();
            showFileStatus();
        }        
    }
    
    // Browsing a configuration at a cycle transition 
    private void showingConfigState(int nSel) {
        // The membrane is found in Grid by the id in column 0 and shown with the traced
        // configuration. The table is filled only by showConfiguration, so a trace must already be
        // running.
        String membr = (String) configStateList.getValueAt(nSel, 0);
        configStateList.setSelectionBackground(Color.green);
        new DiaTraceAnimation(this, true, tracedConfig, Grid.getMembrane(membr)).setVisible(true);
        configStateList.setSelectionBackground(Utils.defColorSel);
    }
    
    // remove all VIRTUAL EVENT objects from a collection of objects for displaying
    MultisetObjects removeEventObjects(MultisetObjects a){
        // Builds a new multiset holding every object of a except those ObjectTable marks as event
        // objects. Each entry is an id and a count string, parsed back to int. Example: {a:2, e:1}
        // with e an event object gives {a:2}.
        ArrayList<String[]> v = a.toObjectVector();
        int n = v.size();
        MultisetObjects w = new MultisetObjects();
        for (int i=0; i<n; i++){
            String[] y = v.get(i);
            if (!(ObjectTable.isEventObject(y[0]))) w.addObjects(y[0],Integer.parseInt(y[1]));
        }
        return w;
    }
    
    void showConfiguration(){
        // Redraws the trace tab from Grid: the current time and iteration, the pending reactions
        // found for currentTime + 5, and each non-empty membrane's available and committed
        // objects.
        int i, j, k = 0;
        curTimeTraced.setText(""+Utils.plain4.format(Grid.currentTime));
        curIterTraced.setText(""+Grid.currentIter);
        
        // Each pending entry shows its finish time formatted by Utils.plain3, its membrane id, its
        // rule id from RuleTable and its count.
        OmegaList ol = Grid.getOmegaBefore(Grid.currentTime+5);
        Omega[] list = ol.toArray();
        int n = ol.getListCount();
        Utils.setJTableSize(omegaList,n);
        
        for (i = 0; i<n; i++) {
            String tt = Utils.plain3.format(list[i].finishTime);
            omegaList.setValueAt(tt,i,0);
            String mem = list[i].membrane.getId();
            omegaList.setValueAt(mem,i,1);
            String ruleId = RuleTable.getId(list[i].ruleNo);
            omegaList.setValueAt(ruleId,i,2);
            omegaList.setValueAt(list[i].times, i, 3);
        }
        
        int N = ConstantTable.numRows;
        int M = ConstantTable.numCols;
        // The table is first sized for the global area plus every local membrane. Rows are then
        // filled from k = 0, skipping empty membranes, and finally trimmed to k. Example: a 2 by 3
        // grid reserves 7 rows; if only the global area and two locals hold objects, 3 rows
        // remain.
        Utils.setJTableSize(configStateList,N*M+1);
        // Showing Global Area
        if (Grid.global.avail.numAllObjects()+Grid.global.commited.numAllObjects()>0) {
            // Event objects are filtered out of the global area's multisets before display. The
            // local membranes below are shown as stored.
            configStateList.setValueAt(Grid.global.getId(), k, 0);
            configStateList.setValueAt(removeEventObjects(Grid.global.avail).tostr(true), k, 1);
            configStateList.setValueAt(removeEventObjects(Grid.global.commited).tostr(true), k, 2);
            k++;
        }
        // Displaying local area, if not empty
        for (i=0; i<N; i++)
            for (j=0; j<M; j++) {
                // Membranes are visited row by row, so the table lists the global area first, then
                // the local membranes in row-major order.
                Membrane m = Grid.local[i][j];
                if (m.avail.numAllObjects()+m.commited.numAllObjects()>0) {
                    configStateList.setValueAt(m.getId(), k, 0);
                    configStateList.setValueAt(m.avail.tostr(true), k, 1);
                    configStateList.setValueAt(m.commited.tostr(true), k, 2);
                    k++;
                }
            }
        // Trims the rows reserved above down to the membranes actually shown.
        Utils.setJTableSize(configStateList,k);
    }
    
    void updateParameters(){
        // Copies the chart height text, the auto flag and both colour names into the reader.
        reader.setSimulChartMax(chartMaxHeight.getText(), autoChartMax.isSelected());
        reader.setSimulChartCols(bgColorChoice.getSelectedItem(), grdColorChoice.getSelectedItem());        
    }
    
    void updateAnimParameters(){
        // Sends the reader one array of id, div factor, colour and format for each row with Shown
        // ticked. Unticked rows are left out of the list.
        int n = dispObjAnimList.getRowCount();
        ArrayList<String[]> p = new ArrayList<String[]>();
        for (int i=0; i<n; i++){
            // The unboxing cast relies on paneDispObjectsList having put a Boolean in column 4 of
            // every row.
            boolean anim = (Boolean)dispObjAnimList.getValueAt(i,4);
            if (anim) 
            p.add(new String[]{(String)dispObjAnimList.getValueAt(i,0), 
                               (String)dispObjAnimList.getValueAt(i,1),
                               (String)dispObjAnimList.getValueAt(i,2),
                               (String)dispObjAnimList.getValueAt(i,3)});
                                                   
        }
        // Replaces the reader's animation list with the ticked rows collected above.
        reader.setAnimObjects(p);
    }
    
    // Opening a model file, or a new model when ff is null
    private void dialogOpenFile(String[] ff) {
        String fileStatus;
        // If the constructor throws, the field keeps the previous reader and nothing is redrawn. A
        // failure inside loadData leaves the new reader with partly refreshed panes.
        try {
            if (ff==null) {
                reader = new XMLReader();
                fileStatus = "new";
            }
            else {
                // ff[0] is the file name, as shown in the quick-loading list, and ff[1] its
                // directory. The constructor receives them in the reverse order.
                reader = new XMLReader(ff[1],ff[0]);
                fileStatus = "saved";
            }
            updateStatus.setText(fileStatus);
            loadData();
            traceInit.setEnabled(true);
            execEarliest.setEnabled(false);
            traceStep.setEnabled(false);
            // Replaces the "Saved as" text that writeSummary set during loadData.
            fileLocationLbl.setText("Save as: "+ reader.getFullFileName());
        } catch (TagReadingException e){
            // TagReadingException carries its text in msg; other exceptions are shown with
            // getMessage.
            Utils.prompt(e.msg);
        } catch (Exception e) {
            Utils.prompt(e.getMessage());
        }
    }
    
    // Showing summary information of the current model
    private void writeSummary() {
        jLabel13.setText("Number of Object types: "+ObjectTable.getObjectsCount());
        jLabel14.setText("Number of Rules (generic/actual): "
            +GenericRuleTable.getGenRuleCount()+" / "+GenericRuleTable.getActualRuleCount());        
        jLabel15.setText("Number of Event Rules / Events: "
            +GenericRuleTable.getEventRuleCount()+" / "+GenericRuleTable.getSchEventCount());              
        jLabel16.setText("Number of variation Ranges: "+VarRangeTable.getCount());   
        jLabel17.setText("Number of Constants: "+ConstantTable.getCount());
        jLabel18.setText("Number of Regions: "+RegionTable.getCount());
        jLabel19.setText("Number of link types: "+RawLinkTable.getSize());
        jLabel34.setText("Number of Additional Data Sets: "+(ScenarioTable.getScenarioCount()-1));
        
        fileLocationLbl.setText("Saved as: " + reader.getFullFileName());
        // An empty default directory means none was chosen, so the directory a new JFileChooser
        // starts in is shown instead.
        if (XMLReader.defaultDirName.equals("")){
            JFileChooser chooser = new JFileChooser();
            String currentRepositoryPath = chooser.getCurrentDirectory().toString();
            workDirLbl.setText("Current working filder: " + currentRepositoryPath);
        } else {
            workDirLbl.setText("Current working folder: " + XMLReader.defaultDirName);
        }
    }
    
    /*
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // Uses the Nimbus look and feel when it is installed. Any failure is logged at SEVERE
            // level, and the default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(GridSystemEditorUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(GridSystemEditorUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(GridSystemEditorUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(GridSystemEditorUI.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The frame is created on the event dispatch thread, as Swing requires for
                // building and showing components.
                new GridSystemEditorUI().setVisible(true);
            }
        });
    }
    
}
