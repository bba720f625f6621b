/*
 * Drives DiaInitialObjectSetting and the DiaAddNewInitObj dialogs it opens against a small
 * two-by-two model, adding and editing data sets and the common data. Each test writes the model
 * to a file, loads it and works the dialogs through buttons and synthetic mouse and item events.
 * It then saves and reloads the file, or reads ScenarioTable directly. Some tests also run
 * GridSystems on the saved file and search its printed output, and others capture the messages
 * shown together with the answer given.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;
import javax.swing.JButton;
import org.junit.Test;

/** Adding and editing data sets, and editing the common data, in DiaInitialObjectSetting with DiaAddNewInitObj. */
public class DataSetDialogsTest {

    /**
     * Region top covers [0,0] and [0,1] with 2 A each, and the common data puts 1 B in the
     * environment. Data sets s1 and s2 follow the common set, which sits at index 0.
     */
    static final String MODEL = String.join("\n",
            "<gridsystem title=\"sets\">",
            "  <dimension NumRows=\"2\" NumCols=\"2\"/>",
            "  <aliases><region id=\"top\"><rect r1=\"0\" c1=\"0\" r2=\"0\" c2=\"1\"/></region></aliases>",
            "  <objectlist><objectdef id=\"A\"/><objectdef id=\"B\"/></objectlist>",
            "  <transitionrules><rule id=\"ab\"><reactants><object id=\"A\"/></reactants>",
            "    <products><object id=\"B\"/></products><associations><global/></associations></rule></transitionrules>",
            "  <configuration><reg id=\"top\"><object id=\"A\" quant=\"2\"/></reg><global><object id=\"B\"/></global>",
            "    <scenario id=\"s1\" desc=\"one\"><all><object id=\"A\"/></all></scenario>",
            "    <scenario id=\"s2\" desc=\"two\"/></configuration>",
            "  <simulation><limits timeslice=\"1\" iterationmax=\"1\" timemax=\"1\"/>",
            "    <displayobjects bytime=\"false\" start=\"0\" step=\"1\" format=\"plain\">",
            "      <object id=\"A\" loc=\"all\"/><object id=\"B\" loc=\"global\"/></displayobjects></simulation>",
            "</gridsystem>");

    /**
     * Clicks every button with the label, not only the first one, anywhere in the container.
     */
    static void press(java.awt.Container c, String label) {
        for (JButton b : TestSupport.findAll(JButton.class, c)) {
            if (label.equals(b.getText())) {
                b.doClick();
            }
        }
    }

    /** Double-clicks a row of the locations, which opens DiaAddNewInitObj on it. */
    static void doubleClick(DiaInitialObjectSetting d, int row) {
        // The selection picks the row, because both events carry the point (5,5) whichever row is
        // chosen.
        d.locTbl.setRowSelectionInterval(row, row);
        // Two single-click events on the selected row open DiaAddNewInitObj.
        for (int i = 0; i < 2; i++) {
            d.locTbl.dispatchEvent(new MouseEvent(d.locTbl, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
        }
    }

    /** Sets the quantity of object row n in DiaAddNewInitObj and accepts. */
    static void quantity(DiaAddNewInitObj e, int n, int quant) {
        // Column 1 holds the quantity, and rows follow the object list, so row 0 is A and row 1 is
        // B.
        e.objects.setValueAt(quant, n, 1);
        e.accept.doClick();
    }

    /**
     * Builds the set's id and description, then each location with its objects, for example "cold
     * three A: All locals(A,3)".
     */
    static String locations(ScenarioConfig s) {
        String v = s.getId() + " " + s.getDesc() + ":";
        for (int i = 0; i < s.getCount(); i++) {
            v += " " + s.get(i).getLocationString() + s.get(i).getObjects().toMultString();
        }
        return v;
    }

    @Test
    public void addsADataSetThatTheSimulationUses() throws Exception {
        File f = TestSupport.writeModel(MODEL);
        XMLReader reader = TestSupport.load(f);
        DiaInitialObjectSetting d = new DiaInitialObjectSetting(null, reader, true);
        d.idFld.setText("hot");
        d.descFld.setText("more B");
        // The new set gets 5 B in the environment, which appears as (B,5) in the first row of the
        // location table.
        TestSupport.driving(() -> press(d, "Add"), DiaAddNewInitObj.class, e -> quantity(e, 1, 5));
        assertEquals("(B,5)", d.locTbl.getValueAt(0, 1));
        press(d, "Accept");
        reader.saveFile(null);
        TestSupport.load(f);
        // The new set is saved after the three existing ones, so it reloads at index 3.
        assertEquals("hot more B: Envir.(B,5)", locations(ScenarioTable.getScenario(3)));
        // 2 A on each of the two top cells gives 4, and the common 1 B plus the set's 5 gives 6;
        // s1's A is not added.
        assertTrue(TestSupport.output(() -> new GridSystems(f.getPath())).contains("(A,4,all)(B,6,[E])"));
    }

    @Test
    public void renamesADataSetAndEditsItsObjects() throws Exception {
        File f = TestSupport.writeModel(MODEL);
        XMLReader reader = TestSupport.load(f);
        // Opens s1, whose only location is all local membranes, and sets its A to 3.
        DiaInitialObjectSetting d = new DiaInitialObjectSetting(null, reader, ScenarioTable.getScenario(1), true);
        TestSupport.driving(() -> doubleClick(d, 0), DiaAddNewInitObj.class, e -> quantity(e, 0, 3));
        d.idFld.setText("cold");
        d.descFld.setText("three A");
        press(d, "Accept");
        reader.saveFile(null);
        TestSupport.load(f);
        assertEquals("cold three A: All locals(A,3)", locations(ScenarioTable.getScenario(1)));
        // After the rename, the old id no longer resolves.
        assertEquals(null, ScenarioTable.findScenario("s1"));
    }

    @Test
    public void addsEditsAndRemovesLocationsOfTheCommonData() throws Exception {
        File f = TestSupport.writeModel(MODEL);
        XMLReader reader = TestSupport.load(f);
        // Index 0 opens the common data, whose id field is disabled.
        DiaInitialObjectSetting d = new DiaInitialObjectSetting(null, reader, 0, true);
        assertFalse(d.idFld.isEnabled());
        // the environment is taken, so the new location is all local membranes
        TestSupport.driving(() -> press(d, "Add"), DiaAddNewInitObj.class, e -> quantity(e, 0, 1));
        // Row 0 is the top region, raised from 2 A to 7.
        TestSupport.driving(() -> doubleClick(d, 0), DiaAddNewInitObj.class, e -> quantity(e, 0, 7));
        // Row 1 is the environment; deleting it asks for confirmation, which is answered Yes.
        List<String> shown = TestSupport.answering(() -> TestSupport.driving(() -> doubleClick(d, 1),
                DiaAddNewInitObj.class, e -> e.delete.doClick()), "Yes");
        assertEquals("[Are you sure to delete this initial data?]", shown.toString());
        press(d, "Accept");
        reader.saveFile(null);
        TestSupport.load(f);
        // Editing the common data adds no data set.
        assertEquals(3, ScenarioTable.getScenarioCount());
        assertEquals("base common initial data set: Reg (top)(A,7) All locals(A,1)",
                locations(ScenarioTable.getDefaultScenario()));
        String out = TestSupport.output(() -> new GridSystems(f.getPath()));
        // 7 A on each of the two top cells plus 1 A on each of the four cells gives 14+4=18. With
        // the environment row gone, no B is printed.
        assertTrue(out, out.contains("(A,18,all)") && !out.contains("(B,"));
    }

    @Test
    public void noFreeLocationIsSaidAndNothingIsShown() throws Exception {
        // With no cells and no region, only the environment is left, and it already holds B.
        XMLReader reader = TestSupport.load(TestSupport.writeModel(MODEL.replace("NumRows=\"2\" NumCols=\"2\"",
                "NumRows=\"0\" NumCols=\"0\"").replaceAll("<reg(ion)? id=\"top\">.*?</reg(ion)?>", "")));
        DiaInitialObjectSetting d = new DiaInitialObjectSetting(null, reader, 0, true);
        List<String> shown = TestSupport.answering(() -> press(d, "Add"), "OK");
        assertEquals("[No more location to initialize objects.]", shown.toString());
        // The message is shown and no row is added.
        assertEquals(1, d.locTbl.getRowCount());
    }

    @Test
    public void anIdOfAnotherDataSetIsRefused() throws Exception {
        XMLReader reader = TestSupport.load(TestSupport.writeModel(MODEL));
        // Renaming s2 to the id that s1 holds must fail.
        DiaInitialObjectSetting d = new DiaInitialObjectSetting(null, reader, ScenarioTable.getScenario(2), true);
        d.idFld.setText("s1");
        List<String> shown = TestSupport.answering(() -> press(d, "Accept"), "OK");
        assertEquals("[The id s1 is already used by another data set.]", shown.toString());
        // The dialog stays open, the set keeps its id and the model is not marked as changed.
        assertTrue(d.isDisplayable());
        assertEquals("s2", ScenarioTable.getScenario(2).getId());
        assertFalse(reader.changeStatus);
    }

    @Test
    public void aLocalMembraneIsOfferedOnlyInRowsWithAFreeColumn() throws Exception {
        // Both cells of row 0 hold A, so only row 1 has a free column.
        File f = TestSupport.writeModel(MODEL.replace("<global>", "<local r=\"0\" c=\"0\"><object id=\"A\"/></local>"
                + "<local r=\"0\" c=\"1\"><object id=\"A\"/></local><global>"));
        DiaInitialObjectSetting d = new DiaInitialObjectSetting(null, TestSupport.load(f), 0, true);
        TestSupport.driving(() -> press(d, "Add"), DiaAddNewInitObj.class, e -> {
            // Switches the location kind to one local membrane.
            e.locMem.doClick();
            // changing the row, then the column, refills the other choice without doubling it
            e.choice1.dispatchEvent(new ItemEvent(e.choice1, ItemEvent.ITEM_STATE_CHANGED, "1", ItemEvent.SELECTED));
            e.choice2.dispatchEvent(new ItemEvent(e.choice2, ItemEvent.ITEM_STATE_CHANGED, "0", ItemEvent.SELECTED));
            // Only row 1 is offered, with columns 0 and 1, and the first of each is selected.
            assertEquals("1 of 1, 0 of 2", e.choice1.getSelectedItem() + " of " + e.choice1.getItemCount() + ", "
                    + e.choice2.getSelectedItem() + " of " + e.choice2.getItemCount());
            quantity(e, 0, 4);
        });
        // Read from ScenarioTable right after DiaAddNewInitObj accepts, without pressing Accept in
        // the outer dialog and without saving.
        assertTrue(locations(ScenarioTable.getDefaultScenario()).endsWith(" Loc [1,0](A,4)"));
    }
}
