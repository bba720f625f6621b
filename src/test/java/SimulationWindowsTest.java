/*
 * Runs the chart, animation, population and trace windows on one small run. The chart's last row
 * is compared with the command line's last line. A long run is stopped by closing its window. The
 * animation's captured files are listed, and the trace windows are read row by row through row.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JTable;
import org.junit.Test;

/**
 * The simulation windows on a model whose end is settled by its rules: in [0,0] seven A pair off
 * into three B, one A is left, and each B keeps turning into itself until the iteration limit.
 */
public class SimulationWindowsTest {

    /**
     * Cell [0,0] starts with 7 A; pair takes 2 A for 1 B, so 3 B and 1 A remain. The run stops at
     * iteration 60 and prints every 10 iterations; one link of weight 2 joins [0,0] to [0,1].
     */
    static final String MODEL = "<gridsystem title=\"pairs\"><dimension NumRows=\"1\" NumCols=\"2\"/>"
            + "<objectlist><objectdef id=\"A\"/><objectdef id=\"B\"/></objectlist><transitionrules>"
            + "<rule id=\"pair\" rate=\"1\" duration=\"1\"><reactants><object id=\"A\" quant=\"2\"/></reactants>"
            + "<products><object id=\"B\" quant=\"1\"/></products><associations><local r=\"0\" c=\"0\"/></associations></rule>"
            + "<rule id=\"keep\" rate=\"1\" duration=\"1\"><reactants><object id=\"B\" quant=\"1\"/></reactants>"
            + "<products><object id=\"B\" quant=\"1\"/></products><associations><local r=\"0\" c=\"0\"/></associations></rule>"
            + "</transitionrules><configuration><local r=\"0\" c=\"0\"><object id=\"A\" quant=\"7\"/></local>"
            + "<linkset id=\"L\"><link fromrow=\"0\" fromcol=\"0\" torow=\"0\" tocol=\"1\" weight=\"2\"/></linkset>"
            + "</configuration><simulation><limits timeslice=\"0.1\" iterationmax=\"60\" timemax=\"1000\"/>"
            + "<displayobjects bytime=\"false\" start=\"0\" step=\"10\" format=\"tab\">"
            + "<object id=\"A\" loc=\"all\"/><object id=\"B\" loc=\"local\" r=\"0\" c=\"0\"/></displayobjects>"
            + "<animation speed=\"100\"><object id=\"B\" max=\"3\" color=\"red\" format=\"Solid Scaled Block\"/></animation>"
            + "</simulation></gridsystem>";

    /**
     * Clicks every button with this text and, unlike the helper in RuleEditTest, does nothing when
     * there is none.
     */
    static void press(java.awt.Component window, String label) {
        for (AbstractButton b : TestSupport.findAll(AbstractButton.class, window)) {
            if (label.equals(b.getText())) {
                b.doClick();
            }
        }
    }

    /**
     * All column values of row r, as a list whose toString the asserts compare.
     */
    static List<Object> row(JTable t, int r) {
        Object[] v = new Object[t.getColumnCount()];
        for (int c = 0; c < v.length; c++) {
            v[c] = t.getValueAt(r, c);
        }
        return Arrays.asList(v);
    }

    @Test
    public void chartEndsAtTheCountsOfTheCommandLineAndStopsWhenClosed() throws Exception {
        File f = TestSupport.writeModel(MODEL);
        // Command-line run of the same file; its last printed line is the final state.
        String[] lines = TestSupport.output(() -> new GridSystems(f.getPath())).trim().split("\n");
        DiaSimulChart chart = new DiaSimulChart(null, true, new Configuration(TestSupport.load(f)));
        // Waits for the chart's simulation thread to end, so tblData holds the last row.
        chart.canvas.t.join();
        int[] last = chart.canvas.tblData.get(chart.canvas.tblData.size() - 1);
        assertEquals("60\t59.00000\t1\t3", lines[lines.length - 1].trim());
        // Same end as the command line: iteration 60, 1 A, 3 B; 590 matches the time 59.0 divided
        // by the 0.1 timeslice.
        assertEquals("[60, 590, 1, 3]", Arrays.toString(last));
        press(chart, "Close");

        // a run that would go on for long ends with its window
        File endless = TestSupport.writeModel(MODEL.replace("60\" timemax=\"1000", "100000000\" timemax=\"100000000"));
        chart = new DiaSimulChart(null, true, new Configuration(TestSupport.load(endless)));
        // Gives the thread time to start before it is checked to be alive.
        Thread.sleep(300);
        assertTrue(chart.canvas.t.isAlive());
        press(chart, "Close");
        // Closing ends the simulation thread and disposes the window.
        assertFalse(chart.canvas.t.isAlive());
        assertFalse(chart.isDisplayable());
    }

    @Test
    public void animationCapturesDumpsAndItsWindowsShowTheCell() throws Exception {
        XMLReader reader = TestSupport.load(TestSupport.writeModel(MODEL));
        // TestSupport.load reads no animation entries, so this call reads them before the window
        // uses them.
        reader.getAnimObjects();
        File dir = Files.createTempDirectory("capture").toFile();
        Configuration config = new Configuration(reader);
        DiaSimulAnim anim = new DiaSimulAnim(null, true, config, reader.getAnimSpeed(), true, true,
                "cap", " " + dir, "20", "20");
        List<String> shown = TestSupport.answering(() -> {
            anim.pause.doClick(); // the animation opens paused
            anim.canvas.t.join();
        }, "OK");
        assertEquals("[terminated due to the limits (time or iterations)!]", shown.toString());
        // Each capture is a .dat and .png pair; 400 in the last name times the 0.1 timeslice gives
        // the 40.0 that starts that dump's first line.
        assertEquals("[cap000000.dat, cap000000.png, cap000200.dat, cap000200.png, cap000400.dat, cap000400.png]",
                Arrays.toString(Arrays.stream(dir.list()).sorted().toArray()));
        assertTrue(Files.readAllLines(new File(dir, "cap000400.dat").toPath()).get(0).startsWith("40.0\t"));
        anim.canvas.setSize(314, 400);
        anim.canvas.widthCompute();
        assertEquals("0,124", anim.canvas.left + "," + anim.canvas.top); // centred vertically on a tall canvas

        DiaCurrentPopulations pop = new DiaCurrentPopulations(null, true, config);
        // After the run, 1 A is counted over all cells and 3 B in [0,0], as the display list asks.
        assertEquals("[A, all, 1]", row(pop.popTable, 0).toString());
        assertEquals("[B, [0,0], 3]", row(pop.popTable, 1).toString());
        DiaTraceAnimation trace = new DiaTraceAnimation(null, true, config, 0, 0);
        assertEquals("[A, 1, 0, 1]", row(trace.objTable, 0).toString());
        assertEquals("[B, 0, 3, 3]", row(trace.objTable, 1).toString());
        anim.dispose();
    }

    @Test
    public void editorTraceShowsObjectsReactionsAndLinksOfTheMembrane() throws Exception {
        Configuration traced = new Configuration(TestSupport.load(TestSupport.writeModel(MODEL)));
        traced.initSimulation();
        Grid.getCandidates();
        // Traces cell [0,0] before any step: the A row ends with the 7 at the start, pair is
        // listed with 3, and L is the only link, to [0,1] with weight 2.0.
        DiaTraceAnimation trace = new DiaTraceAnimation(null, true, traced, Grid.getMembrane("[0,0]"));
        assertEquals("[A, 1, 6, 7]", row(trace.objTable, 0).toString());
        assertEquals("[1.000, 0.000, pair, 3, ]", row(trace.omegaTable, 0).toString());
        assertEquals("[L, [0,1], 2.0, 1.000]", row(trace.linkTable, 0).toString());
        assertEquals(1, trace.linkTable.getRowCount());
    }
}
