/*
 * Works the rule editor as its own buttons would: it builds the entry and variable sub-dialogs on
 * the editor's lists and tables, fills their fields and presses buttons found by their text. Each
 * test writes MODEL to a temporary file and adds, edits or deletes a rule. saveAndReload then
 * renders every generic rule of the reloaded file as one line. simulate runs the command-line
 * GridSystems on the same file, and its last output line shows what the edited rules do.
 * Confirmations and refusals are answered through TestSupport.answering.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JTable;
import org.junit.Test;

/** Adding, editing and deleting a generic rule in DiaRuleEdit, with DiaMultiObjectsEdit and DiaVarEdit. */
public class RuleEditTest {

    /**
     * A 1x2 grid with range kind over A and B, five objects, and rule old, which turns D into C at
     * location E while P is present, in cell [0,0]. That cell starts with 2 A, 3 B, 4 D and one P.
     */
    static final String MODEL = String.join("\n",
            "<gridsystem title=\"rules\">",
            "  <dimension NumRows=\"1\" NumCols=\"2\"/>",
            "  <aliases><variation id=\"kind\"><string val=\"A\"/><string val=\"B\"/></variation></aliases>",
            "  <objectlist><objectdef id=\"A\"/><objectdef id=\"B\"/><objectdef id=\"C\"/><objectdef id=\"D\"/><objectdef id=\"P\"/></objectlist>",
            "  <transitionrules>",
            "    <rule id=\"old\"><reactants><object id=\"D\"/></reactants><products><object id=\"C\" loc=\"E\"/></products>",
            "      <promoters><object id=\"P\"/></promoters><associations><local r=\"0\" c=\"0\"/></associations></rule>",
            "  </transitionrules>",
            "  <configuration><local r=\"0\" c=\"0\"><object id=\"A\" quant=\"2\"/><object id=\"B\" quant=\"3\"/>",
            "    <object id=\"D\" quant=\"4\"/><object id=\"P\"/></local></configuration>",
            "  <simulation><limits timeslice=\"1\" iterationmax=\"5\" timemax=\"3\"/>",
            "    <displayobjects bytime=\"false\" start=\"0\" step=\"1\" format=\"plain\">",
            "      <object id=\"A\" loc=\"local\" r=\"0\" c=\"1\"/><object id=\"B\" loc=\"local\" r=\"0\" c=\"1\"/>",
            "      <object id=\"C\" loc=\"all\"/><object id=\"C\" loc=\"global\"/><object id=\"D\" loc=\"all\"/>",
            "    </displayobjects></simulation>",
            "</gridsystem>");

    /**
     * Clicks the first button in c whose text is exactly label, and fails the test when there is
     * none, so a relabelled button gives an error instead of doing nothing.
     */
    static void press(java.awt.Container c, String label) {
        for (JButton b : TestSupport.findAll(JButton.class, c)) {
            if (label.equals(b.getText())) {
                b.doClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** Opens the entry editor as DiaRuleEdit does (row n, or a new entry if n < 0), fills it and presses the button. */
    static void entry(DiaRuleEdit d, ArrayList<String[]> mult, JTable tbl, int n, String id, String quant, String loc,
            String button) {
        // Reactant entries get no location field; mult is compared by identity with the editor's
        // reactant list.
        boolean withLoc = mult != d.multReac;
        DiaMultiObjectsEdit e = n < 0 ? new DiaMultiObjectsEdit(null, true, d.gRule, mult, tbl, d.reader, withLoc)
                : new DiaMultiObjectsEdit(null, true, d.gRule, mult, tbl, n, d.reader, withLoc);
        // A null id presses the button without filling the fields, as for Delete.
        if (id != null) {
            e.objIdFld.setText(id);
            e.quantFld.setText(quant);
            e.locFld.setText(loc);
        }
        press(e, button);
    }

    /** Saves, reloads and lists the generic rules: id, variables, reactants/products/promoters/inhibitors, association. */
    static String saveAndReload(XMLReader reader, File f) throws Exception {
        reader.saveFile(null);
        TestSupport.load(f);
        String s = "";
        for (int i = 0; i < GenericRuleTable.getGenRuleCount(); i++) {
            GenericRule r = GenericRuleTable.getGenRule(i);
            // Only the first variable is listed. For rule old of MODEL the line reads old
            // (D,1)/(C,1,[E])/(P,1)/ [0,0], with an empty slot for the missing inhibitors.
            s += r.getId() + (r.getVarsCount() > 0 ? " " + r.getOneVar(0) + ":" + r.getVarRangeId(0) : "") + " "
                    + Utils.toMultiset(r.getReactants()) + "/" + Utils.toMultiset(r.getProducts()) + "/"
                    + Utils.toMultiset(r.getPromoters()) + "/" + Utils.toMultiset(r.getInhibitors()) + " "
                    + r.getAssociations() + "\n";
        }
        return s;
    }

    static String simulate(File f) throws Exception {
        // GridSystems prints its run to standard output, which output captures as text.
        return TestSupport.output(() -> new GridSystems(f.getPath()));
    }

    /** Opens the variable editor as DiaRuleEdit does (row n, or a new variable if n < 0), fills it and presses the button. */
    static void var(DiaRuleEdit d, int n, String name, String button) {
        DiaVarEdit v = n < 0 ? new DiaVarEdit(null, true, d.variationTbl, d.gRule, d.ruleIdFld)
                : new DiaVarEdit(null, true, d.variationTbl, d.gRule, d.ruleIdFld, n);
        if (name != null) {
            v.varFld.setText(name);
        }
        press(v, button);
    }

    static DiaRuleEdit editOld(File f) throws Exception {
        XMLReader reader = TestSupport.load(f);
        // Rule 0 is old, the only rule in MODEL.
        return new DiaRuleEdit(null, true, reader, 0, GenericRuleTable.getGenRule(0));
    }

    @Test
    public void addsARuleWithAVariableReactantsProductsAndAPromoter() throws Exception {
        File f = TestSupport.writeModel(MODEL);
        DiaRuleEdit d = new DiaRuleEdit(null, true, TestSupport.load(f));
        d.ruleIdFld.setText("mv");
        // Adds q and renames it y through row 0, then adds z and deletes row 1 with a Yes, leaving
        // the single row <y>.
        var(d, -1, "q", "OK");
        var(d, 0, "y", "OK");
        var(d, -1, "z", "OK");
        TestSupport.answering(() -> var(d, 1, null, "Delete"), "Yes");
        assertEquals(1, d.variationTbl.getRowCount());
        assertEquals("<y>", d.variationTbl.getValueAt(0, 0));
        // The quantity left empty comes back as 1 in the listing, and reactants take no location.
        entry(d, d.multReac, d.objListReacTbl, -1, "<y>", "", "", "OK");
        entry(d, d.multProd, d.objListProdTbl, -1, "<y>", "1", "(0,1)", "OK");
        entry(d, d.multProm, d.objListPromTbl, -1, "P", "1", "", "OK");
        d.assocFld.setText("<0,0>");
        press(d, "OK");
        // The new rule's id is listed with its variable as mv[y], and the typed association <0,0>
        // is listed as [0,0].
        assertEquals("mv[y] y:kind (<y>,1)/(<y>,1,(0,1))/(P,1)/ [0,0]\n"
                + "old (D,1)/(C,1,[E])/(P,1)/ [0,0]\n", saveAndReload(d.reader, f));
        String out = simulate(f);
        // At the end the 2 A and 3 B, the values of kind, are at [0,1], and the 4 D have become 4
        // C.
        assertTrue(out, out.endsWith("(A,2,[0,1])(B,3,[0,1])(C,4,[E])\n"));
    }

    @Test
    public void editsARuleWithALocalAssociation() throws Exception {
        File f = TestSupport.writeModel(MODEL);
        DiaRuleEdit d = editOld(f);
        // Product row 0 becomes 2 C at (0,1); the promoter row is then deleted, so the rule has no
        // promoters.
        entry(d, d.multProd, d.objListProdTbl, 0, "C", "2", "(0,1)", "OK");
        TestSupport.answering(() -> entry(d, d.multProm, d.objListPromTbl, 0, null, null, null, "Delete"), "Yes");
        press(d, "OK");
        assertEquals("old (D,1)/(C,2,(0,1))// [0,0]\n", saveAndReload(d.reader, f));
        String out = simulate(f);
        // With no promoter needed, each of the 4 D yields 2 C, so the run ends with 8 C.
        assertTrue(out, out.endsWith("(C,8,all)\n"));
    }

    @Test
    public void deletesARule() throws Exception {
        File f = TestSupport.writeModel(MODEL);
        DiaRuleEdit d = editOld(f);
        TestSupport.answering(() -> press(d, "Delete"), "Yes");
        // No generic rule remains, so the listing is empty.
        assertEquals("", saveAndReload(d.reader, f));
        String out = simulate(f);
        // With no rule left to change D, the 4 D are unchanged after the first iteration.
        assertTrue(out, out.endsWith("(iter#1): \n(D,4,all)\n"));
    }

    @Test
    public void unknownObjectsAndReservedVariableNamesAreRefused() throws Exception {
        File f = TestSupport.writeModel(MODEL);
        DiaRuleEdit d = editOld(f);
        List<String> shown = TestSupport.answering(() -> {
            // Z is not an object of MODEL, and rate is refused as a variable name; each refusal
            // shows one message, answered OK.
            entry(d, d.multProd, d.objListProdTbl, 0, "Z", "1", "", "OK");
            var(d, -1, "rate", "OK");
        }, "OK", "OK");
        assertEquals("this object Id (or a combination of it) is an unknown object id!", shown.get(0));
        assertTrue(shown.get(1), shown.get(1).startsWith("use a name made of a letter"));
        // The product list keeps its old entry, and no variable was added to the rule or to the
        // table.
        assertEquals("(C,1,[E])", Utils.toMultiset(d.multProd));
        assertEquals(0, d.gRule.getVarsCount() + d.variationTbl.getRowCount());
    }
}
