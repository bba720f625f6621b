/*
 * Drives the model dialogs from code against a temporary copy of the example model. Each test
 * loads the copy through open, which may splice in spare entries. It then fills a dialog's fields
 * and clicks its buttons. Finally saveAndReload saves and loads the file again, so the asserts
 * read tables filled from the written file. open sets the file field that saveAndReload reloads,
 * so open must run first in every test. Refusals are checked through TestSupport.answering, which
 * presses OK on each message box and returns the messages in order; the reader's changeStatus must
 * also stay false.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** The dialogs that add, edit and delete objects, constants and ranges, and set the grid size. */
public class ModelDialogsTest {
    /**
     * Temporary model file written by the latest open; saveAndReload loads it again.
     */
    File file;

    /** Loads the example model, with one piece of its text replaced to add spare entries. */
    XMLReader open(String from, String to) throws Exception {
        // Tests that need no splice pass the same text as from and to, which leaves the example
        // unchanged; for a spare entry to appear, from must occur in the example.
        String xml = new String(Files.readAllBytes(Paths.get("examples/spreading.xml")), "UTF-8");
        // The edited text goes to a new temporary file, so the reader is not loaded from the
        // example file itself.
        file = TestSupport.writeModel(xml.replace(from, to));
        return TestSupport.load(file);
    }

    /**
     * Returns the freshly loaded reader; a test that keeps calling the reader after this must take
     * the returned one, as renamesAConstantAndMakesItText does.
     */
    XMLReader saveAndReload(XMLReader r) throws Exception {
        r.saveFile(null);
        return TestSupport.load(file);
    }

    /**
     * Finds the constant's row in ConstantTable by linear search, or returns -1 when it is absent,
     * which the delete and rename tests assert on.
     */
    static int constRow(String id) {
        for (int i = 0; i < ConstantTable.getCount(); i++)
            if (ConstantTable.getId(i).equals(id)) return i;
        return -1;
    }

    /**
     * Appends object D, with description spare, by replacing the closing objectlist tag, so rename
     * and delete have an object that is not in the example.
     */
    static final String SPARE_OBJECT = "<objectdef id=\"D\" desc=\"spare\"/></objectlist>";
    /**
     * Same splice for the aliases: constant z with value 1, and range v with the single value a.
     */
    static final String SPARE_ALIASES = "<constant id=\"z\" val=\"1\"/><variation id=\"v\"><string val=\"a\"/></variation></aliases>";

    @Test
    public void addsAnObject() throws Exception {
        XMLReader r = open("", "");
        // The three-argument constructor opens the dialog for a new object.
        DiaNewObject d = new DiaNewObject(null, true, r);
        d.objectId.setText("D");
        d.objectDesc.setText("dead cell");
        d.accept.doClick();
        saveAndReload(r);
        // lookupObject gives the object's index, which getObjectDesc reads after the reload.
        assertEquals("dead cell", ObjectTable.getObjectDesc(ObjectTable.lookupObject("D")));
    }

    @Test
    public void renamesAnObject() throws Exception {
        XMLReader r = open("</objectlist>", SPARE_OBJECT);
        // Passing the index opens D for editing; the final false marks it as not in use, so its id
        // stays editable.
        DiaNewObject d = new DiaNewObject(null, true, ObjectTable.lookupObject("D"), r, false);
        d.objectId.setText("E");
        d.accept.doClick();
        saveAndReload(r);
        // A -1 from lookupObject shows the old id is gone and not kept beside the new one.
        assertEquals(-1, ObjectTable.lookupObject("D"));
        assertEquals("spare", ObjectTable.getObjectDesc(ObjectTable.lookupObject("E")));
    }

    @Test
    public void objectInUseKeepsItsIdAndStays() throws Exception {
        XMLReader r = open("", "");
        // The in-use flag comes from whether a generic rule has B; with it set, the id field is
        // locked and delete is off, so only the description can change.
        DiaNewObject d = new DiaNewObject(null, true, ObjectTable.lookupObject("B"), r, GenericRuleTable.isHavingThisObject("B"));
        assertFalse(d.objectId.isEditable() || d.delete.isEnabled());
        d.objectDesc.setText("moving cell");
        d.accept.doClick();
        saveAndReload(r);
        assertEquals("moving cell", ObjectTable.getObjectDesc(ObjectTable.lookupObject("B")));
    }

    @Test
    public void deletesAnObject() throws Exception {
        XMLReader r = open("</objectlist>", SPARE_OBJECT);
        DiaNewObject d = new DiaNewObject(null, true, ObjectTable.lookupObject("D"), r, false);
        // Delete asks for confirmation, and answering presses Yes on it.
        TestSupport.answering(d.delete::doClick, "Yes");
        saveAndReload(r);
        assertEquals(-1, ObjectTable.lookupObject("D"));
        // Three is the example's own object count, back again once the spare D is gone.
        assertEquals(3, ObjectTable.getObjectsCount());
    }

    @Test
    public void objectIdEmptyOrInUseIsRefused() throws Exception {
        XMLReader r = open("", "");
        DiaNewObject d = new DiaNewObject(null, true, r);
        // The first click has an empty id, the second has A, an id the example already has; each
        // refusal shows one box, answered OK.
        List<String> shown = TestSupport.answering(() -> {
            d.accept.doClick();
            d.objectId.setText("A");
            d.accept.doClick();
        }, "OK", "OK");
        assertEquals(Arrays.asList("enter an Id for the object", "the Id A is already used by another object"), shown);
        // Neither refusal marks the model changed or adds an object.
        assertFalse(r.changeStatus);
        assertEquals(3, ObjectTable.getObjectsCount());
    }

    @Test
    public void addsAConstantList() throws Exception {
        XMLReader r = open("", "");
        DiaNewConstant d = new DiaNewConstant(null, true, r);
        d.constId.setText("w");
        // The values are kept as typed; k*2 is a formula over the example's constant k.
        d.constValues.setText("1, k*2");
        d.accept.doClick();
        saveAndReload(r);
        int n = constRow("w");
        assertEquals("1, k*2", ConstantTable.getValues(n));
        assertEquals(1, ConstantTable.getConstant(n).getIndexOfValues(0));
    }

    @Test
    public void editsAConstantInUse() throws Exception {
        XMLReader r = open("", "");
        // constRow gives the row of k, which is in use, so its id is locked and delete is off;
        // only the values may change.
        DiaNewConstant d = new DiaNewConstant(null, true, r, constRow("k"));
        assertFalse(d.constId.isEditable() || d.delete.isEnabled());
        d.constValues.setText("3");
        d.accept.doClick();
        saveAndReload(r);
        assertEquals("3", ConstantTable.getValues(constRow("k")));
    }

    @Test
    public void renamesAConstantAndMakesItText() throws Exception {
        XMLReader r = open("</aliases>", SPARE_ALIASES);
        DiaNewConstant d = new DiaNewConstant(null, true, r, constRow("z"));
        d.constId.setText("y");
        // Ticking text makes the values plain text, so isForm is false after the reload.
        d.text.setSelected(true);
        d.constValues.setText("red");
        d.accept.doClick();
        // The raw calls below and the next save go through the reader of the reloaded file.
        r = saveAndReload(r);
        assertEquals(-1, constRow("z"));
        assertFalse(ConstantTable.getConstant(constRow("y")).isForm());
        assertEquals("red", ConstantTable.getValues(constRow("y")));
        // the reader alone makes a formula text, and cuts a text list to one text value
        r.updateRawConstant("half", new String[] {"blue"}, false, false);
        r.addRawConstant("w", new String[] {"a", "b"}, false, false);
        r.updateRawConstant("w", new String[] {"c"}, false, false);
        saveAndReload(r);
        // Joins both values with a space so one assert checks the two.
        assertEquals("blue c", ConstantTable.getValues(constRow("half")) + " " + ConstantTable.getValues(constRow("w")));
        assertFalse(ConstantTable.getConstant(constRow("half")).isForm() || ConstantTable.getConstant(constRow("w")).isForm());
    }

    @Test
    public void deletesAConstant() throws Exception {
        XMLReader r = open("</aliases>", SPARE_ALIASES);
        DiaNewConstant d = new DiaNewConstant(null, true, r, constRow("z"));
        TestSupport.answering(d.delete::doClick, "Yes");
        saveAndReload(r);
        assertEquals(-1, constRow("z"));
        // Two constants remain, the example's own, once the spare z is removed.
        assertEquals(2, ConstantTable.getCount());
    }

    @Test
    public void constantIdInUseOrBadFormulaIsRefused() throws Exception {
        XMLReader r = open("", "");
        DiaNewConstant d = new DiaNewConstant(null, true, r);
        // k exists in the example, so the first click is refused on the id alone.
        d.constId.setText("k");
        d.constValues.setText("1");
        List<String> shown = TestSupport.answering(() -> {
            d.accept.doClick();
            d.constId.setText("w");
            // The second try has a free id but a formula that names no existing constant.
            d.constValues.setText("nosuch*2");
            d.accept.doClick();
        }, "OK", "OK");
        assertEquals(Arrays.asList("the Id k is already used by another constant", "illegal expression: nosuch*2"), shown);
        assertFalse(r.changeStatus);
        assertEquals(2, ConstantTable.getCount());
    }

    @Test
    public void addsARange() throws Exception {
        XMLReader r = open("", "");
        DiaNewVarang d = new DiaNewVarang(null, true, r);
        d.rangeId.setText("side");
        // Values are separated by commas; the space after the comma is dropped, giving l and r.
        d.rangeValues.setText("l, r");
        d.accept.doClick();
        saveAndReload(r);
        assertArrayEquals(new String[] {"l", "r"}, VarRangeTable.getVariation("side").getRangeArray());
    }

    @Test
    public void editsTheValuesOfARangeInUse() throws Exception {
        XMLReader r = open("", "");
        // lookup gives the index of range kind, which is in use, so its id and delete are locked.
        DiaNewVarang d = new DiaNewVarang(null, true, r, VarRangeTable.lookup("kind"));
        assertFalse(d.rangeId.isEditable() || d.delete.isEnabled());
        d.rangeValues.setText("A,B,C");
        d.accept.doClick();
        saveAndReload(r);
        assertArrayEquals(new String[] {"A", "B", "C"}, VarRangeTable.getVariation("kind").getRangeArray());
    }

    @Test
    public void deletesARange() throws Exception {
        XMLReader r = open("</aliases>", SPARE_ALIASES);
        DiaNewVarang d = new DiaNewVarang(null, true, r, VarRangeTable.lookup("v"));
        TestSupport.answering(d.delete::doClick, "Yes");
        saveAndReload(r);
        assertEquals(-1, VarRangeTable.lookup("v"));
        // Only the example's range kind is left.
        assertEquals(1, VarRangeTable.getCount());
    }

    @Test
    public void rangeIdEmptyOrInUseIsRefused() throws Exception {
        XMLReader r = open("", "");
        DiaNewVarang d = new DiaNewVarang(null, true, r);
        // The values are filled first, so the first refusal can only be for the empty id.
        d.rangeValues.setText("a");
        List<String> shown = TestSupport.answering(() -> {
            d.accept.doClick();
            d.rangeId.setText("kind");
            d.accept.doClick();
        }, "OK", "OK");
        assertEquals(Arrays.asList("enter an Id for the range", "the Id kind is already used by another range"), shown);
        assertFalse(r.changeStatus);
        assertEquals(1, VarRangeTable.getCount());
    }

    @Test
    public void rangeIdTwiceInTheFileKeepsTheFirst() throws Exception {
        // The duplicate is in the file itself, so its message box opens while open is loading and
        // must be answered there.
        List<String> shown = TestSupport.answering(() -> open("</aliases>", "<variation id=\"kind\"><string val=\"C\"/></variation></aliases>"), "OK");
        assertEquals(Arrays.asList("Error in creating new variation kind -- this id is already used"), shown);
        // Still one range: the second kind was not added.
        assertEquals(1, VarRangeTable.getCount());
    }

    @Test
    public void setsTheGridSize() throws Exception {
        XMLReader r = open("", "");
        DiaEditDimension d = new DiaEditDimension(null, true, r);
        // The dialog opens showing the example's current row count, 2.
        assertEquals("2", d.numRows.getText());
        d.numRows.setText("4");
        d.numCols.setText("5");
        d.accept.doClick();
        saveAndReload(r);
        // numRows and numCols are static fields of ConstantTable, filled again by the reload.
        assertEquals(4, ConstantTable.numRows);
        assertEquals(5, ConstantTable.numCols);
    }

    @Test
    public void gridSizeThatIsNoNumberIsRefused() throws Exception {
        XMLReader r = open("", "");
        DiaEditDimension d = new DiaEditDimension(null, true, r);
        // A negative count is refused with the message below, and nothing is marked changed.
        d.numRows.setText("-1");
        List<String> shown = TestSupport.answering(d.accept::doClick, "OK");
        assertEquals(Arrays.asList("the rows and columns must be whole numbers of 0 or more"), shown);
        assertFalse(r.changeStatus);
    }
}
