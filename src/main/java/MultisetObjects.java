/*
 * A dense multiset of objects with one count per known object number, sized by Grid.objAllCount
 * when created or emptied. Membranes keep their available and committed objects in it and adjust
 * counts in bulk from rule reactant lists, raw object lists or other multisets, each scaled by a
 * number of applications.
 */
import java.util.ArrayList;

class MultisetObjects {

    private int[] objList;

    MultisetObjects() {
        objList = new int[Grid.objAllCount];
    }

    int occur(int s) {
        return objList[s];
    }

    void makeEmpty() {
        objList = new int[Grid.objAllCount];
    }

    /**
     * Returns -1 for a name Grid does not know, otherwise the count, which may be 0.
     */
    int contains(String id) {
        int p = Grid.objLookup(id);
        if (p >= 0) {
            return objList[p];
        }
        return -1;
    }

    /**
     * An unknown name is ignored; a known one has its count overwritten, not added to.
     */
    void setObject(String id, int num) {
        int p = Grid.objLookup(id);
        if (p >= 0) {
            objList[p] = num;
        }
    }

    /**
     * Compares counts position by position; both sets are expected to have the same length.
     */
    boolean equals(MultisetObjects other) {
        for (int i = 0; i < objList.length; i++) {
            if (objList[i] != other.objList[i]) {
                return false;
            }
        }
        return true;
    }

    void addObjects(String sid, int num) {
        int id = Grid.objLookup(sid);
        if (id < 0) {
            Utils.prompt("Unknown object id: " + sid);
        } else {
            objList[id] += num;
        }
    }

    void addObjects(int id, int num) {
        objList[id] += num;
    }

    /**
     * Adds n times each count of other, e.g. other holding 2 of x with n=3 adds 6.
     */
    void addObjects(MultisetObjects other, int n) {
        for (int i = 0; i < objList.length; i++) {
            objList[i] += other.objList[i] * n;
        }
    }

    void addObjects(MultisetRuleObjects robjects, int n) {
        int count = robjects.count;
        for (int i = 0; i < count; i++) {
            RuleObject robj = robjects.objList[i];
            objList[robj.obj] += robj.quant * n;
        }
    }

    void addObjects(RawMultisetObjects raw, int n) {
        int nobj = raw.getObjectCount();
        for (int i = 0; i < nobj; i++) {
            int objno = Grid.objLookup(raw.getObjectId(i));
            int num = raw.occur(i);
            objList[objno] += num * n;
        }
    }

    /**
     * Subtracts quant times n for each entry, the reverse of the matching addObjects.
     */
    void removeObjects(MultisetRuleObjects robjects, int n) {
        int count = robjects.count;
        for (int i = 0; i < count; i++) {
            RuleObject robj = robjects.objList[i];
            objList[robj.obj] -= robj.quant * n;
        }
    }

    void removeObjects(int id, int num) {
        objList[id] -= num;
    }

    void removeObjects(int id, int num, int times) {
        objList[id] -= (num * times);
    }

    int numAllObjects() {
        int sum = 0;
        for (int i = 0; i < objList.length; i++) {
            sum += objList[i];
        }
        return sum;
    }

    int numAllObjecttypes() {
        int sum = 0;
        for (int i = 0; i < objList.length; i++) {
            if (objList[i] > 0) {
                sum++;
            }
        }
        return sum;
    }

    String tostr() {
        return tostr(false);
    }

    /**
     * Entries appear as (name,count) only when vis is true and the count is positive; with vis
     * false the result is an empty string.
     */
    String tostr(boolean vis) {
        if (objList == null) {
            return "_";
        }
        String ret = "";
        for (int i = 0; i < objList.length; i++) {
            if (objList[i] > 0 && vis)
            {
                ret += "(" + Grid.objId(i) + "," + objList[i] + ")";
            }
        }
        return ret;
    }

    /**
     * Each positive count becomes a {name, count as text} pair, in object-number order.
     */
    ArrayList<String[]> toObjectVector() {
        ArrayList<String[]> objects = new ArrayList<>();
        for (int i = 0; i < objList.length; i++) {
            if (objList[i] > 0) {
                objects.add(new String[]{Grid.objId(i), "" + objList[i]});
            }
        }
        return objects;
    }

    /**
     * Copies the counts into a fresh array so later changes to either set do not affect the other.
     */
    MultisetObjects duplicate() {
        MultisetObjects m = new MultisetObjects();
        for (int i = 0; i < objList.length; i++) {
            m.objList[i] = objList[i];
        }
        return m;
    }
}
