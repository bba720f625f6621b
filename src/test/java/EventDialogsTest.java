/*
 * Drives the event-rule editor and the scheduling dialog as the model editor opens them, typing
 * into their fields and clicking their buttons on a model loaded from MODEL. The two accepting
 * tests then save, reload the file and read the rule back through GenericRuleTable before running
 * GridSystems on it. A check passes only if the change survived the file and reached the
 * simulation. The last test feeds input each dialog refuses, and checks that one message is shown
 * and the model stays as loaded.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.io.File;
import java.util.Arrays;
import javax.swing.JButton;
import org.junit.Test;

/** DiaEventRuleEditor and DiaNewScheduledEvent, opened as the editor opens them on a loaded model. */
public class EventDialogsTest {

    // event rule zeta puts two B into the environment, one unit of time after its event at 3;
    // the rules are out of id order, as an added rule stands before a save
    static final String MODEL = "<gridsystem title=\"events\"><dimension NumRows=\"1\" NumCols=\"2\"/>"
            + "<objectlist><objectdef id=\"A\" desc=\"a\"/><objectdef id=\"B\" desc=\"b\"/></objectlist>"
            + "<transitionrules><eventrule id=\"zeta\" rate=\"1\" duration=\"1\">"
            + "<products><object id=\"B\" quant=\"2\"/></products></eventrule>"
            + "<eventrule id=\"alpha\"><products><object id=\"A\"/></products></eventrule></transitionrules>"
            + "<configuration/><simulation><limits timeslice=\"1\" iterationmax=\"100\" timemax=\"10\"/><showprogress/>"
            + "<displayobjects bytime=\"true\" start=\"0\" step=\"1\" format=\"plain\">"
            + "<object id=\"A\" loc=\"local\" r=\"0\" c=\"1\"/><object id=\"B\" loc=\"global\"/></displayobjects></simulation>"
            + "<eventlist><event ruleid=\"zeta\" when=\"3\"/></eventlist></gridsystem>";

    /**
     * Clicks the (k+1)th button labelled label among the JButtons found under c, in the order
     * findAll lists them; if fewer match, get() throws and the test fails there.
     */
    private static void click(Container c, String label, int k) {
        TestSupport.findAll(JButton.class, c).stream().filter(b -> label.equals(b.getText()))
                .skip(k).findFirst().get().doClick();
    }

    private static String run(File f) throws Exception {
        return TestSupport.output(() -> new GridSystems(f.getPath()));
    }

    @Test
    public void addedEventRuleScheduledTwiceIsSavedAndRuns() throws Exception {
        File f = TestSupport.writeModel(MODEL);
        XMLReader reader = TestSupport.load(f);
        DiaEventRuleEditor dlg = new DiaEventRuleEditor(null, true, reader);
        dlg.idFld.setText("boom");
        dlg.descFld.setText("three A into the right cell");
        dlg.rateFld.setText("2");
        dlg.durationFld.setText("0.5");
        // k = 1 skips the first Add button; the next lines write row 0 of prodTbl, so this click
        // must give that table its first row.
        click(dlg, "Add", 1);
        dlg.prodTbl.setValueAt("A", 0, 0);
        dlg.prodTbl.setValueAt("3", 0, 1);
        // The position typed as "[0,1]" is read back after the reload as the third entry "1 0 1".
        dlg.prodTbl.setValueAt("[0,1]", 0, 2);
        click(dlg, "OK", 0);
        assertFalse(dlg.isDisplayable());
        reader.getEventRules();  // the editor's paneEventList

        DiaNewScheduledEvent sch = new DiaNewScheduledEvent(null, true, reader);
        sch.eventChoice.select("boom");
        // Two times, separated by a comma and a space; with the event at 3 already in MODEL, the
        // reloaded file holds three scheduled events.
        sch.timesFld.setText("2, 5");
        click(sch, "OK", 0);
        reader.saveFile(null);

        TestSupport.load(f);
        GenericRule er = GenericRuleTable.getEventRule(GenericRuleTable.findEventRule("boom"));
        assertEquals("three A into the right cell", er.getDesc());
        assertEquals("2/0.5", er.getRate() + "/" + er.getDurationRate());
        assertArrayEquals(new String[] {"A", "3", "1 0 1"}, er.getProducts().get(0));
        assertEquals(3, GenericRuleTable.getSchEventCount());
        String out = run(f);
        // Nothing is shown at t=2 when boom starts; after its duration of 0.5 the three A are in
        // cell [0,1] by t=3, and the event at 5 brings the count to 6.
        assertTrue(out, out.contains("At t=2.00000, (iter#2): \n\nAt t=3.00000, (iter#4): \n(A,3,[0,1])"));
        assertTrue(out, out.contains("(A,6,[0,1])"));
    }

    @Test
    public void editAfterSaveChangesTheRuleOfItsRow() throws Exception {
        File f = TestSupport.writeModel(MODEL);
        XMLReader reader = TestSupport.load(f);
        reader.changeStatus = true;
        reader.saveFile(null);  // sorts the <eventrule> elements: alpha, zeta
        // The int argument opens the existing rule of that table row instead of a blank rule.
        DiaEventRuleEditor dlg = new DiaEventRuleEditor(null, true, 0, reader);  // row 0: zeta
        assertEquals("zeta", dlg.idFld.getText());
        assertFalse(dlg.idFld.isEnabled());  // scheduled at 3
        dlg.durationFld.setText("2");
        // Column 1 of the first product row is its quantity, so zeta's two B become five.
        dlg.prodTbl.setValueAt("5", 0, 1);
        click(dlg, "OK", 0);
        reader.saveFile(null);

        TestSupport.load(f);
        GenericRule zeta = GenericRuleTable.getEventRule(GenericRuleTable.findEventRule("zeta"));
        assertEquals("2", zeta.getDurationRate());
        assertEquals("5", zeta.getProducts().get(0)[1]);
        // alpha keeps its product A, so only the rule of the edited row changed.
        assertEquals("A", GenericRuleTable.getEventRule(GenericRuleTable.findEventRule("alpha")).getProducts().get(0)[0]);
        String out = run(f);
        // The event at 3 plus the new duration of 2 gives t=5, when the five B appear in the
        // environment.
        assertTrue(out, out.contains("At t=5.00000, (iter#3): \n(B,5,[E])"));
    }

    @Test
    public void takenIdAndFractionalTimeGetTheirMessages() throws Exception {
        XMLReader reader = TestSupport.load(TestSupport.writeModel(MODEL));
        DiaEventRuleEditor dlg = new DiaEventRuleEditor(null, true, reader);
        // B is an object id in MODEL, so the OK click is refused.
        dlg.idFld.setText("B");
        assertEquals(Arrays.asList("This Id is already used by an object, a link or a rule."),
                TestSupport.answering(() -> click(dlg, "OK", 0), "OK"));
        DiaNewScheduledEvent sch = new DiaNewScheduledEvent(null, true, reader);
        // A fractional time is refused, since the times must be non-negative integers.
        sch.timesFld.setText("1.5");
        assertEquals(Arrays.asList("Give the times as non-negative integers, separated by commas or spaces."),
                TestSupport.answering(() -> click(sch, "OK", 0), "OK"));
        // Both dialogs stay open after their refusals, and the counts are still the two rules and
        // one scheduled event of MODEL.
        assertTrue(dlg.isDisplayable() && sch.isDisplayable());
        assertFalse(reader.changeStatus);
        assertEquals(2, GenericRuleTable.getEventRuleCount());
        assertEquals(1, GenericRuleTable.getSchEventCount());
    }
}
