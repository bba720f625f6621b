/*
 * Opens the parameter, region and rule-detail dialogs on a copy of the example model, sets their
 * fields and presses their buttons. It then saves and reloads the file to read the results back
 * through XMLReader and RegionTable. The file field holds the copy that open wrote, and
 * saveAndReload and the GridSystems run reuse it, so open must come first in those tests. Refused
 * input is checked by the message shown and by changeStatus staying false.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import javax.swing.AbstractButton;
import org.junit.Test;

/** The dialogs that edit the simulation parameters and the regions, and show an actual rule. */
public class ModelDialogs2Test {
    File file;

    /** Loads the example model with a spare region "corner" that nothing uses. */
    XMLReader open() throws Exception {
        String xml = new String(Files.readAllBytes(Paths.get("examples/spreading.xml")), "UTF-8");
        // corner covers the single cell [1,2] and nothing refers to it, so it can be renamed and
        // deleted.
        file = TestSupport.writeModel(xml.replace("</aliases>",
                "<region id=\"corner\"><local r=\"1\" c=\"2\"/></region></aliases>"));
        return TestSupport.load(file);
    }

    /**
     * saveFile(null) has to write to the file just loaded, since that same file is read again
     * here.
     */
    XMLReader saveAndReload(XMLReader r) throws Exception {
        r.saveFile(null);
        return TestSupport.load(file);
    }

    /**
     * Takes the first button of any AbstractButton kind with exactly that label, and fails the
     * test if there is none.
     */
    static void press(Component c, String label) {
        for (AbstractButton b : TestSupport.findAll(AbstractButton.class, c)) {
            if (label.equals(b.getText())) {
                b.doClick();
                return;
            }
        }
        fail("no button " + label);
    }

    @Test
    public void setsTheParameters() throws Exception {
        XMLReader r = open();
        DiaEditParameters d = new DiaEditParameters(null, true, r);
        d.maxIter.setText("3");
        d.timeSlice.setText("0.5");
        d.byTime.doClick();
        d.start.setText("1");
        d.step.setText("0.5");
        press(d, "OK");
        r = saveAndReload(r);
        assertEquals(3, r.getMaxIter());
        assertEquals(0.5, r.getTimeSlice(), 0);
        assertTrue(r.isProgressByTime());
        assertEquals(1.0, r.getSimulTimeStart(), 0);
        assertEquals(0.5, r.getSimulTimeStep(), 0);
        // progress from time 1, then at time 2, and no iteration after the third
        String out = TestSupport.output(() -> new GridSystems(file.getPath()));
        // Progress starts at time 1 and steps by 0.5; iteration 2 falls at t=1 and iteration 3 at
        // t=2.
        assertTrue(out.contains("At t=1.00000, (iter#2)") && out.contains("At t=2.00000, (iter#3)"));
        // There is no report at t=0.0, as progress starts at 1, and none at iteration 4, as the
        // maximum is 3.
        assertFalse(out.contains("t=0.0") || out.contains("iter#4"));
    }

    @Test
    public void zeroTimeStepIsRefused() throws Exception {
        XMLReader r = open();
        DiaEditParameters d = new DiaEditParameters(null, true, r);
        d.byTime.doClick();
        d.step.setText("0");
        assertEquals(Arrays.asList("The step must be a number above 0."),
                TestSupport.answering(() -> press(d, "OK"), "OK"));
        // After the refusal, neither the change flag nor the by-time setting was stored.
        assertFalse(r.changeStatus || r.isProgressByTime());
    }

    @Test
    public void addsARegion() throws Exception {
        XMLReader r = open();
        DiaRegionEdit d = new DiaRegionEdit(null, true, r);
        d.regionId.setText("top");
        d.jTextField1.setText("0");
        d.jTextField2.setText("2");
        d.jTextField3.setText("0");
        d.jTextField4.setText("0");
        // Fields 0, 2, 0, 0 become the rectangle printed as Rect(0,0,0,2); the next four fields,
        // all 1, give the single cell [1,1].
        press(d, "Add rectangle/cell");
        d.jTextField1.setText("1");
        d.jTextField2.setText("1");
        d.jTextField3.setText("1");
        d.jTextField4.setText("1");
        press(d, "Add rectangle/cell");
        d.otherRegions.select("corner");
        press(d, "Include region");
        press(d, "Accept");
        saveAndReload(r);
        // Shapes are joined with U in the order they were added, ending with the included region.
        assertEquals("Rect(0,0,0,2) U [1,1] U reg(corner)", RegionTable.getRegion("top").getShapesString());
    }

    @Test
    public void renamesAndReshapesARegion() throws Exception {
        XMLReader r = open();
        // Index 1 is corner, the region the reload below finds renamed.
        DiaRegionEdit d = new DiaRegionEdit(null, true, r, RegionTable.getRegion(1));
        d.regionId.setText("edge");
        // Selects the one shape of corner, cell [1,2], so that it is removed.
        d.shapesList.setRowSelectionInterval(0, 0);
        press(d, "Remove shape");
        d.jTextField1.setText("0");
        d.jTextField2.setText("2");
        d.jTextField3.setText("1");
        d.jTextField4.setText("2");
        press(d, "Add rectangle/cell");
        press(d, "Accept");
        saveAndReload(r);
        assertNull(RegionTable.getRegion("corner"));
        assertEquals("Rect(0,2,1,2)", RegionTable.getRegion(1).getShapesString());
        assertEquals("edge", RegionTable.getRegion(1).getId());
    }

    @Test
    public void deletesARegion() throws Exception {
        XMLReader r = open();
        DiaRegionEdit d = new DiaRegionEdit(null, true, r, RegionTable.getRegion("corner"));
        // The confirmation is answered Yes.
        TestSupport.answering(() -> press(d, "Delete"), "Yes");
        saveAndReload(r);
        assertNull(RegionTable.getRegion("corner"));
        // Only one region remains after corner is gone.
        assertEquals(1, RegionTable.getCount());
    }

    @Test
    public void regionInUseIsNeitherDeletedNorRenamed() throws Exception {
        XMLReader r = open();
        DiaRegionEdit d = new DiaRegionEdit(null, true, r, RegionTable.getRegion("left"));
        d.regionId.setText("west");
        String msg = "Region left is used by rules, initial objects or other regions,"
                + " so it cannot be renamed or deleted.";
        // Delete, and Accept with a new id, are both refused with the same message, each answered
        // OK.
        assertEquals(Arrays.asList(msg, msg), TestSupport.answering(() -> {
            press(d, "Delete");
            press(d, "Accept");
        }, "OK", "OK"));
        assertFalse(r.changeStatus);
    }

    @Test
    public void showsAnActualRule() throws Exception {
        TestSupport.load(TestSupport.copyExample());
        GenericRule g = GenericRuleTable.getGenRule(2);
        // Entry 1 of the raw rules of generic rule 2; tr[0] supplies three strings, and tr[1] to
        // tr[4] supply their multiset texts.
        RawMultisetObjects[] tr = g.rawRules().get(1);
        String[] v = {tr[0].getObjectId(0), tr[1].toMultString(), tr[2].toMultString(),
            tr[3].toMultString(), tr[4].toMultString(), tr[0].getObjectId(1), tr[0].getObjectId(2)};
        // The seven strings fill fields 0 to 6 in order, and the associations fill field 7, shown
        // as <0,1>.
        DiaRuleDetail d = new DiaRuleDetail(null, true, v, g.getAssociations());
        String[] shown = new String[8];
        for (int i = 0; i < 8; i++) {
            shown[i] = d.fields[i].getText();
        }
        // tr[4] is empty, so field 4 shows an empty string.
        assertArrayEquals(new String[]{"wasteB", "(B,1)", "(C,1,[E])", "(B,1)", "", "1.0", "0.5", "<0,1>"}, shown);
        press(d, "Close");
        // Close disposes of the dialog.
        assertFalse(d.isDisplayable());
    }
}
