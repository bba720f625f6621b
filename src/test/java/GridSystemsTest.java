/*
 * Runs the command-line programs GridSystems and GridToLatex on the example model and on model
 * text written to temporary files. It checks the text they print, or the messages they show
 * through TestSupport.answering. Most tests alter the example or BRANCHES with a string replace to
 * reach one case. One test instead builds a Configuration and calls Grid directly to save and load
 * a configuration dump. Another starts a separate Java process with no arguments to read the usage
 * text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import org.junit.Test;

/** The command-line programs GridSystems and GridToLatex, run on model files. */
public class GridSystemsTest {

    /** Rules at every kind of position, promoter and inhibitor, an "R:x;" rule, an event, a contest over 10001 objects. */
    static final String BRANCHES = String.join("\n",
            "<gridsystem title=\"branches\">",
            "  <dimension NumRows=\"2\" NumCols=\"3\"/>",
            "  <aliases>",
            "    <variation id=\"jk\"><string val=\"J\"/><string val=\"K\"/></variation>",
            "    <constantlist id=\"w\"><mconst idx=\"1\" val=\"3\"/><mconst idx=\"2\" val=\"4\"/></constantlist>",
            "  </aliases>",
            "  <objectlist>",
            "    <objectdef id=\"A\"/><objectdef id=\"B\"/><objectdef id=\"D\"/><objectdef id=\"E\"/><objectdef id=\"F\"/><objectdef id=\"G\"/>",
            "    <objectdef id=\"J\"/><objectdef id=\"K\"/><objectdef id=\"M\"/><objectdef id=\"N\"/><objectdef id=\"P\"/><objectdef id=\"Q\"/>",
            "    <objectdef id=\"S\"/><objectdef id=\"T\"/><objectdef id=\"U\"/><objectdef id=\"W\"/><objectdef id=\"X\"/><objectdef id=\"Z\"/>",
            "    <objectdef id=\"big\"/><objectdef id=\"Y1\"/><objectdef id=\"Y2\"/>",
            "  </objectlist>",
            "  <transitionrules>",
            "    <rule id=\"env\"><reactants><object id=\"A\"/></reactants><products><object id=\"P\" loc=\"E\"/></products><associations><local r=\"0\" c=\"0\"/></associations></rule>",
            "    <rule id=\"abs\"><reactants><object id=\"B\"/></reactants><products><object id=\"Q\" r=\"1\" c=\"2\"/></products><associations><local r=\"0\" c=\"0\"/></associations></rule>",
            "    <rule id=\"lnk\"><reactants><object id=\"D\"/></reactants><products><object id=\"S\" link=\"L\"/></products><associations><local r=\"0\" c=\"0\"/></associations></rule>",
            "    <rule id=\"prom\"><reactants><object id=\"E\"/></reactants><products><object id=\"T\"/></products><promoters><object id=\"F\"/></promoters><associations><local r=\"0\" c=\"1\"/></associations></rule>",
            "    <rule id=\"inh\"><reactants><object id=\"G\"/></reactants><products><object id=\"U\"/></products><inhibitors><object id=\"F\"/></inhibitors><associations><local r=\"0\" c=\"1\"/></associations></rule>",
            "    <rule id=\"ptr\"><reactants><object id=\"M\"/></reactants><products><object id=\"L2\" ptr=\"[1,2]\"/><object id=\"N\"/></products><associations><local r=\"1\" c=\"0\"/></associations></rule>",
            "    <rule id=\"viaptr\"><reactants><object id=\"N\"/></reactants><products><object id=\"W\" link=\"L2\"/></products><associations><local r=\"1\" c=\"0\"/></associations></rule>",
            "    <rule id=\"two:x;\"><var vid=\"x\" vrange=\"jk\"/><reactants><object id=\"[x]\"/></reactants><products><object id=\"X\" quant=\"w2\"/></products><associations><local r=\"1\" c=\"1\"/></associations></rule>",
            "    <rule id=\"y1\"><reactants><object id=\"big\"/></reactants><products><object id=\"Y1\"/></products><associations><local r=\"0\" c=\"2\"/></associations></rule>",
            "    <rule id=\"y2\"><reactants><object id=\"big\"/></reactants><products><object id=\"Y2\"/></products><associations><local r=\"0\" c=\"2\"/></associations></rule>",
            "    <eventrule id=\"ev\" rate=\"2\"><products><object id=\"Z\"/></products></eventrule>",
            "  </transitionrules>",
            "  <configuration>",
            "    <local r=\"0\" c=\"0\"><object id=\"A\"/><object id=\"B\"/><object id=\"D\"/></local>",
            "    <local r=\"0\" c=\"1\"><object id=\"E\"/><object id=\"F\"/><object id=\"G\"/></local>",
            "    <local r=\"1\" c=\"0\"><object id=\"M\"/></local>",
            "    <local r=\"1\" c=\"1\"><object id=\"J\"/><object id=\"K\"/></local>",
            "    <local r=\"0\" c=\"2\"><object id=\"big\" quant=\"10001\"/></local>",
            "    <linkset id=\"L\"><link fromrow=\"0\" fromcol=\"0\" torow=\"0\" tocol=\"2\" weight=\"1\"/></linkset>",
            "    <linkset id=\"L2\"></linkset>",
            "  </configuration>",
            "  <eventlist><event ruleid=\"ev\" when=\"1\"/></eventlist>",
            "  <simulation>",
            "    <limits timeslice=\"0.5\" iterationmax=\"20\" timemax=\"5\"/>",
            "    <showprogress/>",
            "    <displayobjects bytime=\"true\" start=\"0\" step=\"0.5\" format=\"tab\">",
            "      <object id=\"P\" loc=\"global\"/><object id=\"Z\" loc=\"global\"/>",
            "      <object id=\"Q\" loc=\"local\" r=\"1\" c=\"2\"/><object id=\"S\" loc=\"local\" r=\"0\" c=\"2\"/>",
            "      <object id=\"T\" loc=\"all\"/><object id=\"U\" loc=\"all\"/><object id=\"G\" loc=\"all\"/>",
            "      <object id=\"W\" loc=\"local\" r=\"1\" c=\"2\"/><object id=\"X\" loc=\"local\" r=\"1\" c=\"1\"/>",
            "      <object id=\"Y1\" loc=\"all\"/><object id=\"Y2\" loc=\"all\"/>",
            "    </displayobjects>",
            "  </simulation>",
            "</gridsystem>");

    /**
     * Runs a full simulation of the model at f and returns the text that TestSupport.output
     * gathers from it.
     */
    static String simulate(File f) throws Exception {
        return TestSupport.output(() -> new GridSystems(f.getPath()));
    }

    @Test
    public void simulatesTheExampleInPlainFormat() throws Exception {
        String out = simulate(new File("examples/spreading.xml"));
        // Plain format prints "At t=..., (iter#n): " and then one (id,count,place) group for each
        // object shown.
        assertTrue(out, out.contains("At t=0.00000, (iter#1): \n(A,11,all)\n"));
        assertTrue(out, out.contains("At t=1.00000, (iter#2): \n(A,3,all)(B,2,[0,0])(B,2,[1,0])\n"));
        assertTrue(out, out.contains("At t=2.00000, (iter#3): \n(A,3,all)(B,2,[0,1])\n"));
        // endsWith makes this the final report, so the run stops after the fourth iteration, at
        // t=2.5.
        assertTrue(out, out.endsWith("At t=2.50000, (iter#4): \n(C,5,[E])\n"));
    }

    @Test
    public void regionReachingBeyondTheGridKeepsItsCellsInside() throws Exception {
        // Widens one rectangle of the example to end at row 2 instead of row 1.
        String xml = new String(java.nio.file.Files.readAllBytes(new File("examples/spreading.xml").toPath()), "UTF-8")
                .replace("r2=\"1\" c2=\"0\"", "r2=\"2\" c2=\"0\"");
        // A one-element array lets the lambda hand out its result, since a lambda cannot assign a
        // local variable.
        String[] out = new String[1];
        TestSupport.answering(() -> out[0] = simulate(TestSupport.writeModel(xml))); // no message box
        // The counts match the unaltered example, so the cells outside the grid add nothing.
        assertTrue(out[0], out[0].contains("At t=1.00000, (iter#2): \n(A,3,all)(B,2,[0,0])(B,2,[1,0])\n"));
        assertTrue(out[0], out[0].endsWith("At t=2.50000, (iter#4): \n(C,5,[E])\n"));
    }

    /** Save conf and Load conf of the animation window: a cell with two link sets, then a file naming a cell outside the grid. */
    @Test
    public void savedConfigurationLoadsBackWithEveryLinkSet() throws Exception {
        // The extra link set K links [0,0] to [0,1] with weight 3, so cell [0,0] holds it beside
        // the link set the model already gives it.
        Configuration config = new Configuration(TestSupport.load(TestSupport.writeModel(SimulationWindowsTest.MODEL.replace(
                "</configuration>", "<linkset id=\"K\"><link fromrow=\"0\" fromcol=\"0\" torow=\"0\" tocol=\"1\" weight=\"3\"/></linkset></configuration>"))));
        config.initSimulation();
        // The dump is taken after initSimulation and getCandidates, and the omegas count checked
        // below is compared with that state.
        Grid.getCandidates();
        // Both dump files go in a fresh temporary directory, which is passed separately from the
        // file name.
        File dir = java.nio.file.Files.createTempDirectory("conf").toFile();
        Grid.configurationDump("c.dat", dir.getPath());
        TestSupport.answering(() -> Grid.configurationDumpLoad("c.dat", dir.getPath())); // no message box
        Membrane m = Grid.getMembrane("[0,0]");
        // Two link sets come back: K and the cell's other one.
        assertEquals(2, m.links.linksets.size());
        assertEquals(3.0, m.getLinkSet("K").linkitem[0].prop, 0);
        assertEquals(1, m.omegas.count); // the reaction under way when saved, once
        // A dump naming cell [3,0], a row the grid does not have.
        java.nio.file.Files.write(new File(dir, "bad.dat").toPath(), "0.0\t0\n[3,0]\n".getBytes("UTF-8"));
        List<String> shown = TestSupport.answering(() -> Grid.configurationDumpLoad("bad.dat", dir.getPath()), "OK");
        // The message carries the exception text, so this line depends on the JDK's wording for
        // ArrayIndexOutOfBoundsException.
        assertEquals("[Error in loading the configuration bad.dat -- java.lang.ArrayIndexOutOfBoundsException: Index 3 out of bounds for length 1]", shown.toString());
    }

    @Test
    public void tabularRunThroughEveryRuleBranch() throws Exception {
        String[] lines = simulate(TestSupport.writeModel(BRANCHES)).split("\n");
        int h = 0;
        // Skips whatever the run prints before the tabular header, which starts with "iter".
        while (!lines[h].startsWith("iter")) {
            h++;
        }
        // One column per displayed object, in their order; a global place is shown as E and the
        // whole grid as all.
        assertEquals("iter\ttime\tP in [E]\tZ in [E]\tQ in [1,2]\tS in [0,2]\tT in all\tU in all\tG in all"
                + "\tW in [1,2]\tX in [1,1]\tY1 in all\tY2 in all", lines[h]);
        // the event (rate 2, so a duration of 1/(2)) is scheduled at 1 and gives Z at 1.5
        assertTrue(lines[h + 2], lines[h + 2].startsWith("2\t1.00000\t1\t0\t"));
        // Half a time slice later Z is 1, while P is 1 in both rows.
        assertTrue(lines[h + 3], lines[h + 3].startsWith("3\t1.50000\t1\t1\t"));
        // Columns 0 and 1 are iteration and time, so columns 2 to 10 are P through X.
        String[] last = lines[lines.length - 1].split("\t");
        // P in the environment, Z from the event, Q absolute, S through link L, T promoted, U inhibited, W through the link made by ptr="[1,2]",
        // X from both instances of "two:x;" with quant w2 = 4
        assertEquals("1 1 1 1 1 0 1 1 8", String.join(" ", java.util.Arrays.copyOfRange(last, 2, 11)));
        // y1 and y2 compete for the same 10001 big in [0,2]; only their sum is fixed, not how the
        // objects split between the two rules.
        assertEquals(10001, Integer.parseInt(last[11]) + Integer.parseInt(last[12]));
    }

    @Test
    public void latexDescribesTheModel() throws Exception {
        // Reads the example and returns the LaTeX text it prints.
        String tex = TestSupport.output(() -> new GridToLatex("examples/spreading.xml"));
        assertTrue(tex, tex.contains("\\section{Description}\nA small grid"));
        assertTrue(tex, tex.contains("A & food\\\\"));
        // A constant appears with both its expression and its value.
        assertTrue(tex, tex.contains("$half = k/4 = 0.5$"));
        assertTrue(tex, tex.contains("$kind = \\{A, B\\}$"));
        assertTrue(tex, tex.contains("\\caption{left}"));
        assertTrue(tex, tex.contains("\\mathbf{grow}"));
        assertTrue(tex, tex.contains("assoc([0,1])"));
        // The limits of the example, 20 iterations and 5 time units, are written out in words.
        assertTrue(tex, tex.contains("no more than 20 iterations and no more than 5.0 time units"));
        String list = TestSupport.output(() -> new GridToLatex(TestSupport.writeModel(BRANCHES).getPath()));
        // The list constant w of BRANCHES, entries 1 and 2 with values 3 and 4, is written as one
        // line with its index range.
        assertTrue(list, list.contains("$w\\vartag{x}, (x=1..2) = 3, 4 \\\\"));
    }

    @Test
    public void reportsBadModelsInItsOwnWords() throws Exception {
        // Text that is not XML fails in the XML parser, whose message follows the program's own
        // fatal line.
        assertTrue(simulate(TestSupport.writeModel("not a model")).contains(
                "[Fatal Error] error in running the simulation!\n Content is not allowed in prolog."));
        // assertEquals makes this single line the whole output when the root is not gridsystem.
        assertEquals("[Error in reading <gridsystem>]:  File doesn't contain <gridsystem> tag as a root of the structure.\n",
                simulate(TestSupport.writeModel("<other/>")));
        // The quantity of a rule now names kk, a constant that is not defined.
        String undefined = new String(java.nio.file.Files.readAllBytes(new File("examples/spreading.xml").toPath()), "UTF-8")
                .replace("quant=\"k\"", "quant=\"kk\"");
        String[] out = new String[1];
        // One message box, answered with OK, names the rule that could not be built, and then the
        // run ends in the fatal error.
        List<String> shown = TestSupport.answering(() -> out[0] = simulate(TestSupport.writeModel(undefined)), "OK");
        assertEquals("[cannot generate generic rule #0(grow)]", shown.toString());
        assertTrue(out[0], out[0].contains("[Fatal Error] error in running the simulation!"));
        assertFalse(out[0], out[0].contains("Cannot throw"));
        // A separate JVM on the test classpath runs GridSystems with no file argument; the error
        // stream is merged, so the usage text is read from whichever stream it is printed to.
        Process p = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "GridSystems")
                .redirectErrorStream(true).start();
        // readAllBytes returns once the process closes its output.
        String usage = new String(p.getInputStream().readAllBytes(), "UTF-8");
        assertTrue(usage, usage.contains("Usage: java GridSystems <file.xml>"));
        // a region that includes a region including it: that inclusion is left out
        String cyclic = simulate(TestSupport.writeModel("<gridsystem><dimension NumRows=\"2\" NumCols=\"2\"/><aliases>"
                + "<region id=\"a\"><local r=\"0\" c=\"0\"/><reg id=\"b\"/></region><region id=\"b\"><local r=\"1\" c=\"1\"/><reg id=\"a\"/></region>"
                + "</aliases><objectlist><objectdef id=\"A\"/></objectlist><configuration><reg id=\"b\"><object id=\"A\"/></reg></configuration>"
                + "<simulation><displayobjects><object id=\"A\" loc=\"all\"/></displayobjects></simulation></gridsystem>"));
        // The one A placed in region b is counted once over the grid.
        assertTrue(cyclic, cyclic.contains("this illegal region inclusion of b to a is rejected!") && cyclic.endsWith("(A,1,all)\n"));
    }

    @Test
    public void latexShowsARateBesideADurationOf1AndOneElementEntries() throws Exception {
        String model = new String(java.nio.file.Files.readAllBytes(new File("examples/spreading.xml").toPath()), "UTF-8")
                .replace("<rule id=\"grow\" rate=\"1\"", "<rule id=\"grow\" rate=\"3\"");
        String tex = TestSupport.output(() -> new GridToLatex(TestSupport.writeModel(model).getPath()));
        // The rate 3 of grow is written over the arrow.
        assertTrue(tex, tex.contains("{A}^{k} \\xrightarrow\n{3}{B}"));
        // An entry holding only an id gives the braced id alone.
        assertEquals("{A}", LatexWriter.toLatex(new java.util.ArrayList<>(List.<String[]>of(new String[] {"A"}))));
        // a list constant naming an undefined constant is told, and the rest of the report still comes
        String undefined = model.replace("<constant id=\"half\"", "<constantlist id=\"w\"><mconst idx=\"1\" val=\"k*2\"/>"
                + "<mconst idx=\"2\" val=\"zz\"/></constantlist><constant id=\"half\"");
        String[] out = new String[1];
        // The GridToLatex run happens inside answering, so the error box it raises is answered
        // with OK and recorded.
        List<String> shown = TestSupport.answering(() -> out[0] = TestSupport.output(() -> new GridToLatex(TestSupport.writeModel(undefined).getPath())), "OK");
        assertEquals("[Error in getting actual values]", shown.toString());
        // The region caption, later in the report, is still written after the error.
        assertTrue(out[0], out[0].contains("\\caption{left}"));
    }

    /**
     * Two rules with durations of 1 share reactant A in one cell, and idle has an association to
     * an empty region id.
     */
    @Test
    public void competingRulesGoOnWhenOneRunsShortAndAnEmptyAssociationPlacesNoRule() throws Exception {
        // after "hi" takes the one X, "lo" takes the other 999 A at once; "idle" has no place to run
        String model = String.join("\n",
                "<gridsystem title=\"omega\">",
                "  <dimension NumRows=\"1\" NumCols=\"1\"/>",
                "  <objectlist><objectdef id=\"A\"/><objectdef id=\"X\"/><objectdef id=\"Y\"/><objectdef id=\"C\"/></objectlist>",
                "  <transitionrules>",
                "    <rule id=\"hi\" rate=\"1000000\" duration=\"1\"><reactants><object id=\"A\"/><object id=\"X\"/></reactants>"
                        + "<products><object id=\"Y\"/></products><associations><local r=\"0\" c=\"0\"/></associations></rule>",
                "    <rule id=\"lo\" duration=\"1\"><reactants><object id=\"A\"/></reactants>"
                        + "<products><object id=\"C\"/></products><associations><local r=\"0\" c=\"0\"/></associations></rule>",
                "    <rule id=\"idle\"><reactants><object id=\"A\"/></reactants><associations><reg id=\"\"/></associations></rule>",
                "  </transitionrules>",
                "  <configuration><local r=\"0\" c=\"0\"><object id=\"A\" quant=\"1000\"/><object id=\"X\"/></local></configuration>",
                "  <simulation>",
                "    <limits timeslice=\"1\" iterationmax=\"10\" timemax=\"5\"/>",
                "    <displayobjects bytime=\"true\" start=\"0\" step=\"1\" format=\"tab\">",
                "      <object id=\"Y\" loc=\"local\" r=\"0\" c=\"0\"/><object id=\"C\" loc=\"local\" r=\"0\" c=\"0\"/>",
                "    </displayobjects>",
                "  </simulation>",
                "</gridsystem>");
        String[] out = new String[1];
        TestSupport.answering(() -> out[0] = simulate(TestSupport.writeModel(model)));
        // The columns after iter and time are Y and then C, as displayed; endsWith makes the row
        // at t=1 the last one printed.
        assertTrue(out[0], out[0].endsWith("\n2\t1.00000\t1\t999\n"));
    }
}
