/*
 * An ordered, growable list of rule objects, used for a rule's reactants or products. Adding an
 * entry similar to an existing one merges their quantities. The list can test its entries against
 * a membrane, add them into membranes through each object's own addObjects, and collect the link
 * ids its objects refer to.
 */
import java.util.ArrayList;

class MultisetRuleObjects {

    int count;
    /**
     * Capacity of objList; it doubles whenever a new distinct entry would not fit.
     */
    private int length = 10;
    RuleObject[] objList;

    MultisetRuleObjects() {
        count = 0;
        objList = new RuleObject[length];
    }

    /**
     * Appends each link id named by a linked object or a LinkPointer to the given list, skipping
     * ids already there, and returns that same list.
     */
    ArrayList<String> getLinks(ArrayList<String> links) {
        for (int i = 0; i < count; i++) {
            RuleObject robj = objList[i];
            if (robj instanceof LinkedPosRuleObject) {
                String linkId = ((LinkedPosRuleObject) robj).linkId;
                if (!links.contains(linkId)) {
                    links.add(linkId);
                }
            }
            Pointer p = robj.getPointer();
            if (p != null) {
                if (p instanceof LinkPointer) {
                    String linkId = ((LinkPointer) p).getId();
                    if (!links.contains(linkId)) {
                        links.add(linkId);
                    }
                }
            }
        }

        return links;
    }

    /**
     * Check whether any of reactants (this) in membrane m Yes if one is not in
     * object m, No otherwise.
     */
    boolean notExists(Membrane m) {
        for (int i = 0; i < count; i++) {
            RuleObject robj = objList[i];
            if (robj.isContainedIn(m) < 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check whether any of reactants (this) is in membrane m Yes if one is also
     * in object m, No otherwise.
     */
    boolean isExists(Membrane m) {
        for (int i = 0; i < count; i++) {
            RuleObject robj = objList[i];
            if (robj.isContainedIn(m) >= 0) {
                return true;
            }

        }
        return false;
    }

    /**
     * A similar entry absorbs the new quantity and the new object is dropped; e.g. adding 2 of a
     * to an existing 3 of a gives 5.
     */
    void addObjects(RuleObject nobj) {
        for (int i = 0; i < count; i++) {
            if (objList[i].isSimilar(nobj)) {
                objList[i].quant += nobj.quant;
                return;
            }
        }
        if (this.count >= length) {
            length *= 2;
            RuleObject[] tmp = new RuleObject[length];
            for (int i = 0; i < count; i++) {
                tmp[i] = objList[i];
            }
            objList = tmp;
        }
        objList[count] = nobj;
        count++;
    }

    /**
     * Each object adds itself times times, and linked objects use assoc to pick their target
     * membrane.
     */
    void addTo(Membrane m, AssocLinkMembrane []assoc, int times) {
        for (int i = 0 ; i < count ; i++) {
            RuleObject robj = objList[i];
            robj.addObjects(m, times, assoc);
        }
    }

    /**
     * Returns the quantity of the first entry whose object name equals id, or -1 when none does.
     */
    int contains(String id) {
        for (int i = 0; i < count; i++) {
            RuleObject robj = objList[i];
            if (Grid.objAllTable[robj.obj].equals(id)) {
                return robj.quant;
            }
        }
        return -1;
    }

    String tostr() {
        if (objList == null) {
            return "_";
        }
        if (count == 0) {
            return "_";
        }
        String ret = "";
        for (int i = 0; i < count; i++) {
            RuleObject robj = objList[i];
            ret += robj.tostr();
        }
        return ret;
    }
}
