/*
 * Drives the editor's main window on a fresh copy of the example model. It presses buttons by
 * label, dispatches click, focus and item events, and answers the dialogs and file choosers that
 * each action opens. open builds the window on the event thread and loads the copy through "Load
 * other", and close disposes the window after each test. Most tests change the model through its
 * tables and dialogs, then read the result back from the window, from the saved file or from a
 * model loaded again. The static helpers are shared by all tests: press searches outward from a
 * component, choose feeds files to choosers in order, and dialog fills a dialog and presses a
 * button on the event thread.
 */
import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.*;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;
import javax.swing.*;
import javax.swing.text.JTextComponent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The editor's main window as main builds it, with the example loaded through "Load other". */
public class EditorTest {

    /**
     * The window under test, built anew for each test.
     */
    GridSystemEditorUI ui;
    /**
     * The copy of the example model that Save writes to.
     */
    File model;

    @Before
    public void open() throws Exception {
        // The quick-load list is written into the home folder, which must exist.
        new File(System.getProperty("user.home")).mkdirs();
        // Swing components are built on the event dispatch thread.
        SwingUtilities.invokeAndWait(() -> ui = new GridSystemEditorUI());
        model = TestSupport.copyExample();
        // Loading the copy through the chooser makes it the file that Save and Reload use.
        choose(() -> press(ui, "Load other"), model);
    }

    @After
    public void close() {
        ui.dispose();
    }

    // picks the files, in order, in the file choosers that the job opens
    static void choose(TestSupport.Job job, File... f) throws Exception {
        // A one-element array, since the lambda cannot change a local variable; it counts the
        // choosers served so far.
        int[] next = {0};
        // Waits for f.length choosers; the callback reports whether the window it was given holds
        // one.
        TestSupport.watching(job, "file choosers", f.length, d -> {
            JFileChooser fc = TestSupport.find(JFileChooser.class, d);
            if (fc != null) {
                File file = f[next[0]++];
                // The chooser is driven on the event thread, with the file set before the
                // selection is approved.
                SwingUtilities.invokeAndWait(() -> {
                    fc.setSelectedFile(file);
                    fc.approveSelection();
                });
            }
            return fc != null;
        });
    }

    // runs the job, fills the dialog of the given type that it opens and presses its button, on the event thread
    static <T extends Window> void dialog(TestSupport.Job job, Class<T> t, Consumer<T> fill, String button) throws Exception {
        // invokeAndWait throws checked exceptions, which a Consumer cannot throw, so quietly wraps
        // them.
        TestSupport.driving(job, t, d -> quietly(() -> SwingUtilities.invokeAndWait(() -> {
            fill.accept(d);
            press(d, button);
        })));
    }

    // presses the first button with the label in c, or the nearest around c
    static void press(Component c, String label) {
        // Widening the search one parent at a time finds the button that belongs with a table,
        // such as its own Add or Delete, before a button with the same label elsewhere.
        for (Component p = c; p != null; p = p.getParent()) {
            for (AbstractButton b : TestSupport.findAll(AbstractButton.class, p)) {
                if (label.equals(b.getText())) {
                    b.doClick();
                    return;
                }
            }
        }
        // No match all the way up to the top container fails the test.
        fail("no button " + label);
    }

    // clicks on a row the given number of times; a second click on a selected row opens it
    static void click(JTable t, int row, int times) {
        t.setRowSelectionInterval(row, row);
        for (int i = 0; i < times; i++) {
            // The point's y lies 2 pixels inside the row's rectangle, so the event lands on that
            // row.
            t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, t.getCellRect(row, 0, true).y + 2, 1, false));
        }
    }

    static void quietly(TestSupport.Job job) {
        try {
            // Lets lambdas run jobs that declare checked exceptions.
            job.run();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void type(JTextComponent f, String s) {
        f.setText(s);
        // Every focus listener receives FOCUS_LOST, as when the user leaves the field, so
        // listeners that act on leaving see the new text.
        for (FocusListener l : f.getFocusListeners()) {
            l.focusLost(new FocusEvent(f, FocusEvent.FOCUS_LOST));
        }
    }

    static String row(JTable t, int r) {
        // Joins a table row as "[a, b, c]".
        String v = "";
        for (int c = 0; c < t.getColumnCount(); c++) {
            v += (c > 0 ? ", " : "") + t.getValueAt(r, c);
        }
        return "[" + v + "]";
    }

    String saved() throws Exception {
        // Save writes to the loaded file, which is then read back as UTF-8.
        press(ui, "Save");
        return new String(Files.readAllBytes(model.toPath()), "UTF-8");
    }

    @Test
    public void generalInfoDescriptionAndDimensionAreSaved() throws Exception {
        // The example model defines three object types.
        assertEquals("Number of Object types: 3", ui.jLabel13.getText());
        type(ui.gridNameFld1, "Cells");
        type(ui.authorField1, "Me");
        type(ui.institutionField, "Lab");
        TestSupport.driving(() -> press(ui, "Edit"), TextAreaOutput.class, t -> {
            t.textArea1.setText("New text");
            ((JMenuItem) t.getJMenuBar().getMenu(0).getMenuComponent(0)).doClick();
        });
        assertEquals("New text", ui.modelDesc.getText());
        dialog(() -> press(ui, "Change"), DiaEditDimension.class, d -> {
            d.numRows.setText("3");
            d.numCols.setText("4");
        }, "Accept");
        assertEquals("3 rows X 4 columns", ui.rowcolLbl.getText());
        saved();
        // Loading the saved file again shows that the fields, the description and the new
        // dimension were stored.
        XMLReader r = TestSupport.load(model);
        assertEquals("Cells/Me/Lab/New text", r.getGridName() + "/" + r.getAuthorName() + "/"
                + r.getAuthorInstitution() + "/" + r.getDescription());
        // Loading sets ConstantTable's row and column counts.
        assertEquals("3x4", ConstantTable.numRows + "x" + ConstantTable.numCols);
    }

    @Test
    public void quickLoadListIsKeptInTheHomeFolder() throws Exception {
        File ini = new File(System.getProperty("user.home"), "GridSystemEditorUI.ini");
        press(ui, "Add Current");
        // The list file holds one line per model: its name, a tab and its folder.
        assertEquals(model.getName() + "\t" + model.getParent() + "\n", new String(Files.readAllBytes(ini.toPath())));
        press(ui, "New");
        assertEquals(0, ui.objectListTbl.getRowCount());
        assertTrue(ui.progressShown.isSelected()); // a new model shows its progress
        int row = ui.collNameList.getRowCount() - 1;
        // The last row of the quick-load list is the model just added, and a double click loads it
        // again.
        click(ui.collNameList, row, 2);
        assertEquals(model.getPath(), ui.reader.getFullFileName());
        assertEquals(3, ui.objectListTbl.getRowCount());
        ui.collNameList.setRowSelectionInterval(row, row);
        // Remove drops the selected row and its line in the list file.
        press(ui, "Remove");
        assertEquals(row, ui.collNameList.getRowCount());
        assertFalse(new String(Files.readAllBytes(ini.toPath())).contains(model.getName()));
    }

    @Test
    public void saveAsReloadWorkingDirAndClose() throws Exception {
        File copy = new File(Files.createTempDirectory("saveas").toFile(), "copy.xml");
        type(ui.gridNameFld1, "Copied");
        choose(() -> press(ui, "Save as..."), copy);
        assertEquals("Saved as: " + copy.getPath(), ui.fileLocationLbl.getText());
        assertEquals("Copied", TestSupport.load(copy).getGridName());
        // onto an existing file, "Retry another file" saves to the name picked next
        File other = new File(copy.getParentFile(), "other.xml");
        // The first file picked already exists, and that answer opens a second chooser, which gets
        // other.xml.
        TestSupport.answering(() -> choose(() -> press(ui, "Save as..."), copy, other), "Retry another file");
        assertEquals("Saved as: " + other.getPath(), ui.fileLocationLbl.getText());

        type(ui.gridNameFld1, "Dropped");
        // Answering No keeps the edit, which has already reached the reader.
        TestSupport.answering(() -> press(ui, "Reload"), "No");
        assertEquals("Dropped", ui.reader.getGridName());
        // Answering Yes reads the file again and drops the unsaved name.
        TestSupport.answering(() -> press(ui, "Reload"), "Yes");
        assertEquals("Copied", ui.gridNameFld1.getText());
        // into a folder that does not exist: the user is told that nothing was saved
        File lost = new File(copy.getParentFile(), "none/lost.xml");
        assertEquals("[The model could not be saved to " + lost.getPath() + "]",
                TestSupport.answering(() -> choose(() -> press(ui, "Save as..."), lost), "OK").toString());

        // Working Dir sets XMLReader's default folder and its label.
        choose(() -> press(ui, "Working Dir"), copy.getParentFile());
        assertEquals(copy.getParent(), XMLReader.defaultDirName);
        assertEquals("Current working folder: " + copy.getParent(), ui.workDirLbl.getText());

        // Close asks "Are you sure?" and closing the window asks again, while "?" beside the
        // status shows the about text. Answering No, No and OK leaves the window open.
        List<String> shown = TestSupport.answering(() -> {
            press(ui, "Close");
            ui.dispatchEvent(new WindowEvent(ui, WindowEvent.WINDOW_CLOSING));
            press(ui.updateStatus, "?");
        }, "No", "No", "OK");
        assertEquals("Are you sure?", shown.get(0));
        assertTrue(shown.get(2).startsWith("Grid Systems Development Environment"));
        assertTrue(ui.isDisplayable());
    }

    @Test
    public void rowsOpenTheirDialogsByDoubleClick() throws Exception {
        dialog(() -> press(ui.objectListTbl, "Add a new Object"), DiaNewObject.class, d -> {
            d.objectId.setText("D");
            d.objectDesc.setText("new");
        }, "Accept");
        // The three example objects come first, so the new one is row 3.
        assertEquals("D", ui.objectListTbl.getValueAt(3, 0));
        dialog(() -> press(ui.constantListTbl, "Add a New Constant"), DiaNewConstant.class, d -> {
            d.constId.setText("w");
            d.constValues.setText("1, 2");
        }, "Accept");
        assertEquals("w<x>, x=1,2", ui.constantListTbl.getValueAt(2, 0)); // a list from index 1
        Object[][] rows = {{ui.objectListTbl, DiaNewObject.class}, {ui.constantListTbl, DiaNewConstant.class},
            {ui.variableListTbl, DiaNewVarang.class}, {ui.tblRegionUI, DiaRegionEdit.class},
            {ui.ruleListTbl, DiaRuleEdit.class}};
        // A double click on the first row of each table opens its edit dialog, which is then
        // cancelled.
        for (Object[] r : rows) {
            dialog(() -> click((JTable) r[0], 0, 2), (Class<Window>) r[1], d -> { }, "Cancel");
        }
        // a click on a rule shows its actual rules, a click on one of them its details
        click(ui.ruleListTbl, 2, 1);
        // Column 8 of the second actual rule holds [0,1].
        assertEquals("[0,1]", ui.ruleDetails.getValueAt(1, 8));
        TestSupport.driving(() -> click(ui.ruleDetails, 1, 1), DiaRuleDetail.class, d -> press(d, "Close"));
    }

    @Test
    public void rowsFollowTheRulesSortedBySaving() throws Exception {
        // Renaming grow to zgrow makes move the first rule once saving sorts the rules.
        File f = TestSupport.writeModel(new String(Files.readAllBytes(model.toPath()), "UTF-8")
                .replace("<rule id=\"grow\"", "<rule id=\"zgrow\""));
        choose(() -> press(ui, "Load other"), f);
        type(ui.authorField1, "Me");
        press(ui, "Save");
        assertEquals("move", ui.ruleListTbl.getValueAt(0, 0));
        String[] opened = new String[1];
        // The dialog opened from row 0 shows the same rule as that row, so the rows follow the
        // sorted order.
        dialog(() -> click(ui.ruleListTbl, 0, 2), DiaRuleEdit.class, d -> opened[0] = d.ruleIdFld.getText(), "Cancel");
        assertEquals("move", opened[0]);
    }

    @Test
    public void linksAreAddedEditedAndDeleted() throws Exception {
        dialog(() -> press(ui.linksTableList, "Add"), DiaAddUpdateLinks.class, d -> {
            d.linkId.setText("L");
            // A new link's weight starts at 25000.
            assertEquals("25000", d.weight.getText());
            // The link runs from [0,0] to [1,2], which the Yes answer splits into [0,0]-[0,1] and
            // [0,1]-[1,2].
            d.jTextField1.setText("0");
            d.jTextField2.setText("0");
            d.jTextField3.setText("1");
            d.jTextField4.setText("2");
            quietly(() -> TestSupport.answering(d.add::doClick, "Yes")); // broken down into adjacent links
        }, "Accept");
        assertEquals("L", ui.linksTableList.getValueAt(0, 0));
        assertEquals("([0,0]-[0,1])([0,1]-[1,2])", ui.linksTableList.getValueAt(0, 1));
        dialog(() -> click(ui.linksTableList, 0, 2), DiaAddUpdateLinks.class, d -> {
            d.jButton1.doClick(); // select mode
            d.linksList.setRowSelectionInterval(0, 0);
            // Deleting the first link leaves only [0,1]-[1,2] in the set.
            d.delete.doClick();
        }, "Accept");
        assertTrue(saved().contains("<linkset id=\"L\"><link fromcol=\"1\" fromrow=\"0\" tocol=\"2\" torow=\"1\" weight=\"25000\"/>"));
        ui.linksTableList.setRowSelectionInterval(0, 0);
        // Delete removes the whole set once it is confirmed.
        TestSupport.answering(() -> press(ui.linksTableList, "Delete"), "Yes");
        assertFalse(saved().contains("linkset"));
    }

    @Test
    public void displayedObjectsAreAddedEditedMovedAndDeleted() throws Exception {
        dialog(() -> press(ui.shownObjectsTbl, "Add"), DiaShownObjects.class, d -> {
            // Chooses C at local membrane [1,2] in red.
            d.objectIdChoice.select("C");
            d.locMem.doClick();
            d.choice1.select("1");
            d.choice2.select("2");
            d.colorLine.select("red");
        }, "Accept the changes");
        // The example already shows four objects, so the new one is row 4.
        assertEquals("[C, Local membrane [1,2], , red]", row(ui.shownObjectsTbl, 4));
        // editing the colour of the object shown in [0,1] keeps its cell
        dialog(() -> click(ui.shownObjectsTbl, 2, 2), DiaShownObjects.class, d -> d.colorLine.select("blue"), "Accept the changes");
        assertEquals("[B, Local membrane [0,1], , blue]", row(ui.shownObjectsTbl, 2));
        ui.shownObjectsTbl.setRowSelectionInterval(4, 4);
        // M-Up swaps rows 4 and 3, and M-Down then swaps them back, so row 3 holds C in the
        // environment again.
        press(ui.shownObjectsTbl, "M-Up");
        assertEquals("[C, Local membrane [1,2], , red]", row(ui.shownObjectsTbl, 3));
        press(ui.shownObjectsTbl, "M-Down");
        assertEquals("[C, Environment membrane, , no color]", row(ui.shownObjectsTbl, 3));
        String x = saved();
        // The file keeps the table order: B at [0,1] in blue, C in the environment, then C at
        // [1,2] in red.
        assertTrue(x, x.contains("<object c=\"1\" col=\"blue\" id=\"B\" loc=\"local\" r=\"0\"/>\n"
                + "\t\t\t<object id=\"C\" loc=\"global\"/>\n\t\t\t<object c=\"2\" col=\"red\" id=\"C\" loc=\"local\" r=\"1\"/>"));
        ui.shownObjectsTbl.setRowSelectionInterval(4, 4);
        TestSupport.answering(() -> press(ui.shownObjectsTbl, "Delete"), "Yes");
        // Deleting row 4 removes the only object in membrane row 1.
        assertFalse(saved().contains("r=\"1\""));
    }

    @Test
    public void eventsAreSortedAndDeletedAndUsedRulesKept() throws Exception {
        choose(() -> press(ui, "Load other"), TestSupport.writeModel("<gridsystem><objectlist><objectdef id=\"A\"/></objectlist><transitionrules>"
                + "<eventrule id=\"zeta\"><products><object id=\"A\"/></products></eventrule>"
                + "<eventrule id=\"alpha\"><products><object id=\"A\"/></products></eventrule></transitionrules>"
                + "<eventlist><event ruleid=\"zeta\" when=\"1\"/><event ruleid=\"alpha\" when=\"2\"/></eventlist></gridsystem>"));
        // Events are first listed by rule id, and sortTime orders them by time instead.
        assertEquals("[alpha, 2][zeta, 1]", row(ui.tblEventsUI, 0) + row(ui.tblEventsUI, 1));
        ui.sortTime.doClick();
        assertEquals("[zeta, 1][alpha, 2]", row(ui.tblEventsUI, 0) + row(ui.tblEventsUI, 1));
        // Row 1 of the event rule list is alpha.
        dialog(() -> click(ui.eventRuleList, 1, 2), DiaEventRuleEditor.class, d -> d.descFld.setText("one A"), "OK");
        assertEquals("[alpha, one A]", row(ui.eventRuleList, 1));
        ui.eventRuleList.setRowSelectionInterval(0, 0);
        // zeta cannot be deleted while an event uses it, and the refusal is answered OK.
        List<String> shown = TestSupport.answering(() -> press(ui.eventRuleList, "Delete"), "OK");
        assertTrue(shown.get(0).startsWith("This event rule is currently used"));
        ui.tblEventsUI.setRowSelectionInterval(0, 0);
        // After the time sort, row 0 is zeta's event, and once it is gone zeta can be deleted with
        // Yes.
        press(ui.tblEventsUI, "Delete");
        ui.eventRuleList.setRowSelectionInterval(0, 0);
        TestSupport.answering(() -> press(ui.eventRuleList, "Delete"), "Yes");
        assertEquals("[alpha, one A]1", row(ui.eventRuleList, 0) + ui.eventRuleList.getRowCount());
    }

    @Test
    public void dataSetsAreAddedMadeCurrentAndDeleted() throws Exception {
        dialog(() -> press(ui.scenarioList, "Add"), DiaInitialObjectSetting.class, d -> {
            d.idFld.setText("s2");
            d.descFld.setText("second");
        }, "Accept");
        // The example has no data set, so the new one is row 0.
        assertEquals("[s2, second]", row(ui.scenarioList, 0));
        ui.scenarioList.setRowSelectionInterval(0, 0);
        press(ui.scenarioList, "Set Current");
        // The label joins the common data with the current set.
        assertEquals("common and s2", ui.dataSetSel.getText());
        TestSupport.driving(() -> press(ui.scenarioList, "Edit Common Data"), DiaInitialObjectSetting.class,
                d -> { assertEquals(2, d.locTbl.getRowCount()); press(d, "Cancel"); });
        TestSupport.driving(() -> click(ui.scenarioList, 0, 2), DiaInitialObjectSetting.class,
                d -> { assertEquals("s2", d.idFld.getText()); press(d, "Cancel"); });
        assertTrue(saved().contains("s2"));
        // Row 0 is still selected from Set Current.
        TestSupport.answering(() -> press(ui.scenarioList, "Delete"), "Yes");
        assertFalse(ui.scenarioList.getRowCount() > 0 || saved().contains("s2"));
    }

    @Test
    public void animationAndChartSettingsAreSaved() throws Exception {
        ui.bgColorChoice.select("white");
        // AWT's Choice.select fires no item event, so the listener is reached by dispatching one.
        ui.bgColorChoice.dispatchEvent(new ItemEvent(ui.bgColorChoice, ItemEvent.ITEM_STATE_CHANGED, "white", ItemEvent.SELECTED));
        assertTrue(saved().contains("bgcol=\"white\""));
        // Turns off progress showing, which the example model has on.
        ui.progressShown.doClick();
        // A single click on row 1 loads B into the animation fields.
        click(ui.dispObjAnimList, 1, 1);
        assertEquals("B", ui.objAnim.getText());
        // Column 4 marks the object as animated.
        ui.dispObjAnimList.setValueAt(true, 1, 4);
        ui.occurAnimObjFld.setText("7");
        ui.colorAnimChoice.select("green");
        press(ui.objAnim, "Set");
        press(ui.dispObjAnimList, "Use the Setting");
        ui.autoChartMax.doClick();
        ui.chartMaxHeight.setText("50");
        // The button is found by its label exactly as the window writes it.
        press(ui.chartMaxHeight, "Use The Seting");
        String x = saved();
        assertTrue(x, x.contains("<object color=\"green\" format=\"\" id=\"B\" max=\"7\"/>") && x.contains("chartmax=\"50\""));
        assertFalse(x.contains("showprogress"));
        choose(() -> press(ui, "Load other"), model);
        // After loading again, the progress box follows the saved model.
        assertFalse(ui.progressShown.isSelected());
    }

    @Test
    public void textChartAndAnimationRuns() throws Exception {
        String[] text = new String[1];
        Consumer<DiaSimulOutput> read = d -> { text[0] = d.textArea1.getText(); d.dispose(); };
        // a data set of an earlier model is not run with the next one
        choose(() -> press(ui, "Load other"), TestSupport.writeModel("<gridsystem><dimension NumRows=\"2\" NumCols=\"3\"/><objectlist><objectdef id=\"A\"/></objectlist>"
                + "<configuration><scenario id=\"s\"><local r=\"0\" c=\"0\"><object id=\"A\" quant=\"5\"/></local></scenario></configuration>"
                + "<simulation><animation><object id=\"A\"/></animation></simulation></gridsystem>"));
        // The first model's animated A gets its defaults: max 1000, white, empty format, animated.
        assertEquals("[A, 1000, white, , true]", row(ui.dispObjAnimList, 0)); // an animated object's defaults
        choose(() -> press(ui, "Load other"), model);
        assertTrue(ui.outFormPlainOpt.isSelected()); // the example's format
        ui.outFormTabOpt.doClick();
        // Tabbed output with separator choice 1, which the titles show as a comma.
        ui.outFormSepChoi.select(1);
        TestSupport.driving(ui.runSimulText::doClick, DiaSimulOutput.class, read);
        // The header follows DisplayObjectTable.actualDataTitles: A aggregated over all, B in
        // three cells and C in the environment.
        assertTrue(text[0], text[0].startsWith("iter,time,A in all,B in [0,0],B in [1,0],B in [0,1],C in [E]\n1,0.0,11,0,0,0,0\n"));
        ui.outFormPlainOpt.doClick();
        TestSupport.driving(ui.runSimulText::doClick, DiaSimulOutput.class, read);
        // Plain output ends with the objects of the last step.
        assertTrue(text[0], text[0].endsWith("(A,3,all)(B,2,[0,1])\n\n(C,5,[E])\n\n"));

        TestSupport.driving(ui.runSimulChart::doClick, DiaSimulChart.class, c -> {
            // Waits for the chart's drawing thread to finish before closing.
            quietly(c.canvas.t::join);
            press(c, "Close");
        });
        File dir = Files.createTempDirectory("capture").toFile();
        ui.captureState.doClick();
        ui.dumpState.doClick();
        // Frames and state dumps go into the temporary folder with the prefix cap, since the
        // folder field is empty.
        ui.capturePrefix.setText(dir + "/cap");
        ui.captureDir.setText("");
        // Marks A as animated so that "Run this simulation" has something to show.
        ui.dispObjAnimList.setValueAt(true, 0, 4);
        TestSupport.answering(() -> TestSupport.driving(() -> press(ui.dispObjAnimList, "Run this simulation"),
                DiaSimulAnim.class, a -> {
                    a.pause.doClick(); // it opens paused
                    quietly(a.canvas.t::join);
                    a.dispose();
                }), "OK");
        // Frame 0 is written as a PNG image and a .dat dump, both with a six-digit index.
        assertTrue(new File(dir, "cap000000.png").exists() && new File(dir, "cap000000.dat").exists());
    }

    @Test
    public void traceStepsExecutesAndShowsMembranesAndReactions() throws Exception {
        press(ui, "Initialize");
        // Initialize lists each cell with its contents.
        assertEquals("[[0,0], (A,4), ][[0,1], (A,3), ][[1,0], (A,4), ]",
                row(ui.configStateList, 0) + row(ui.configStateList, 1) + row(ui.configStateList, 2));
        press(ui, "Activate Selected ones");
        // Activation schedules grow at [0,0] for time 1.000 with count 2.
        assertEquals("[1.000, [0,0], grow, 2]", row(ui.omegaList, 0));
        // A double click on the scheduled row shows its reaction.
        assertEquals("[(A,2) -> (B,1)]", TestSupport.answering(() -> click(ui.omegaList, 0, 2), "OK").toString());
        TestSupport.driving(() -> click(ui.configStateList, 0, 2), DiaTraceAnimation.class, d -> press(d, "Close"));
        press(ui, "Exec Earliest Ones");
        // Two firings of (A,2) -> (B,1) turn the 4 A at [0,0] into 2 B.
        assertEquals("[[0,0], (B,2), ]", row(ui.configStateList, 0));
        ui.skipUntil.setText("3");
        // The button label is matched exactly as the window writes it, and the run stops at
        // iteration 3.
        press(ui, "Run until interation:");
        assertEquals("3", ui.curIterTraced.getText());
        press(ui, "Restart");
        // Restart returns the trace to iteration 0.
        assertEquals("0", ui.curIterTraced.getText());
    }

    @Test
    public void latexReportHasTheChosenSections() throws Exception {
        String[] text = new String[1];
        TestSupport.driving(() -> press(ui, "Generate LaTEX document"), DiaSelectRepSections.class, d -> {
            // Leaves out the description section.
            d.descSect.setSelected(false);
            quietly(() -> TestSupport.driving(() -> press(d, "Generate Report"), TextAreaOutput.class,
                    t -> {
                        text[0] = t.textArea1.getText();
                        // saving into a folder that does not exist is refused, and the report stays
                        File lost = new File(model.getParentFile(), "none/report.tex");
                        JMenuItem save = (JMenuItem) t.getJMenuBar().getMenu(0).getMenuComponent(0);
                        // Only the file name appears in the message.
                        quietly(() -> assertEquals("[The text could not be saved to report.tex]",
                                TestSupport.answering(() -> choose(save::doClick, lost), "OK").toString()));
                        assertTrue(t.isDisplayable());
                        // onto an existing file, "Retry another file" saves to the name picked next
                        File report = new File(model.getPath() + ".tex");
                        report.deleteOnExit();
                        // model already exists, so the chooser opened after "Retry another file"
                        // receives report.
                        quietly(() -> TestSupport.answering(() -> choose(save::doClick, model, report), "Retry another file"));
                        // A successful save closes the text window.
                        assertTrue(report.exists() && !t.isDisplayable());
                    }));
            press(d, "Close");
        });
        // The Objects section is present, while the unchecked description section is not.
        assertTrue(text[0], text[0].contains("\\section{Objects}") && text[0].contains("\\mathbf{waste \\vartag{x}}"));
        assertFalse(text[0].contains("\\section{Description}"));
    }
}
