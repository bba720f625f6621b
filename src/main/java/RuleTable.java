/**
 * Static registry of rules stored in an array of 100 slots that doubles when full, with count as
 * the number of slots in use. Rule numbers are array indices, and most methods simply forward to
 * the Rule at that index. addRule rejects an id that is already present and, for each reactant,
 * tells Grid which rule number uses that object. resetAll returns the table to an empty 100-slot
 * state.
 */
class RuleTable {
    private static int count=0;
    private static int length = 100;
    private static Rule[] tbl = new Rule[length];

    /**
     * Grid.setObjRule is called with count before count is incremented, so it receives the new
     * rule's index. A duplicate id is reported through Utils.prompt and that rule is not stored.
     */
    static void addRule(Rule r) {
        if (lookup(r.getRuleId()) < 0) {
            // Example: adding the 101st rule grows the array to 200 slots and copies over the
            // first 100 entries.
            if (count >= length) {
                length *= 2;
                Rule[] tmp = new Rule[length];
                for (int i = 0; i < count; i++) {
                    tmp[i] = tbl[i];
                }
                tbl = tmp;
            }
            tbl[count] = r;

            MultisetRuleObjects rea=r.getReactants();
            for(int i=0;i<rea.count;i++){
            	Grid.setObjRule(count,rea.objList[i].obj);
            }

            count++;
        } else {
            Utils.prompt("Duplicated object id: " + r.getRuleId());
        }
    }

    static void resetAll() {
        count=0;
        length = 100;
        tbl =new Rule[length];
    }

    static int getCount() {
        return count;
    }

    /**
     * t must be below getCount(). Valid indices come from the order of addRule calls or from
     * lookup.
     */
    static MultisetRuleObjects reactantsOf(int t) {
        return tbl[t].getReactants();
    }

    static MultisetRuleObjects productsOf(int t) {
        return tbl[t].getProducts();
    }

    static MultisetRuleObjects promotersOf(int t) {
        return tbl[t].getPromoters();
    }

    static MultisetRuleObjects inhibitorsOf(int t) {
        return tbl[t].getInhibitors();
    }

    static String[] toTbl(int t) {
        return tbl[t].toTbl();
    }

    static String[] toTbl(String ruleid) {
        int t = lookup(ruleid);
        if (t >= 0)
            return tbl[t].toTbl();
        else return null;
    }

    static String getId(int t){
        return tbl[t].getRuleId();
    }


    static double reactionRateOf(int t){
        return tbl[t].getReactionrate();
    }

    static double getDurationTimeOf(int t){
        return tbl[t].getDurationTime();
    }
    
    static boolean isExponentialTime(int t){
        return tbl[t].isExponentialTime();
    }
    
    static int getNoOfApplicability(int t,Membrane m){
        return tbl[t].getNoOfApplicability(m);
    }

    static boolean constraintsOk(int t,Membrane m){
        return tbl[t].constraintsOk(m);
    }

    static int getGenericRuleNo(int t){
        return tbl[t].genRuleNo;
    }

    /**
     * Linear scan by id that returns -1 when the id is absent, which addRule treats as a new rule.
     */
    static int lookup(String id) {
        for (int i = 0; i < count; i++) {
            if (id.equals(tbl[i].getRuleId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds the rule's products times times to the membrane, passing assoc through for linked
     * products.
     */
    static void addProductsTo(int ruleNo, Membrane membrane,AssocLinkMembrane[] assoc,int times){
        MultisetRuleObjects producedObjects=productsOf(ruleNo);
        producedObjects.addTo(membrane,assoc,times);
    }

    // Linked

    static boolean hasLink(int t){
        return tbl[t].hasRuleLinks();
    }

    static AssocLinkMembrane[] getRandomLink(int t, Membrane membr){
        return tbl[t].getRandomLink(membr);
    }

    static void countUp(int t,int times){
        tbl[t].countUp(times);
    }
    static long getCounter(int t){
        return tbl[t].getCount();
    }

}
