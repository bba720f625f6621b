/*
 * Holds one reaction rule: its reactant, product, promoter and inhibitor multisets, a rate, a
 * duration and an application counter. The constructor gathers the link ids named in products,
 * promoters and inhibitors into linksofrule. getNoOfApplicability uses those ids to refuse a
 * membrane that lacks the links; otherwise it returns how many whole times the reactants fit in
 * the membrane's available objects. getRandomLink then picks, for each link id, a linked membrane
 * that passes eval(Membrane,String), while constraintsOk and eval(Membrane) check promoters and
 * inhibitors on the membrane itself.
 */
import java.util.ArrayList;

class Rule {
    private String id;
    int genRuleNo;
    private MultisetRuleObjects reactants, products, inhibitors, promoters;
    private double rate;
    private boolean expontime=true;
    private double durationtime;
    /**
     * Link ids from products, promoters and inhibitors, in that order. An empty array means the
     * rule needs no links.
     */
    private String[] linksofrule;

    /**
     * Number of applications so far. countUp raises it and resetCounter clears it.
     */
    private long counter;

    Rule(String id,int genRule, MultisetRuleObjects reactants,
         MultisetRuleObjects products, MultisetRuleObjects promoters,
         MultisetRuleObjects inhibitors, double rate,
         boolean durationexpon,double durationrate) {
        this.id=id;
        this.reactants=reactants;
        this.products=products;
        this.promoters=promoters;
        this.inhibitors=inhibitors;
        this.rate=rate;
        this.expontime=durationexpon;
        this.durationtime=durationrate;
        counter=0;
        genRuleNo=genRule;

        // Must run after products, promoters and inhibitors are assigned, because it reads all
        // three.
        getRuleLinks();
    }

    /**
     * Takes the minimum over reactants of avail occurrences divided, with integer division, by the
     * required quantity. Example: 7 of a needing 2 and 3 of b needing 1 gives min(3,3)=3. The
     * result stays Integer.MAX_VALUE when there are no reactants, and 0 is returned as soon as any
     * reactant falls short.
     */
    int getNoOfApplicability(Membrane m){
        int times=Integer.MAX_VALUE;
        if(linksofrule.length>0 && !m.links.hasLinks(linksofrule)) return 0;
        int count = reactants.count;
        for (int i = 0; i < count; i++) {
            RuleObject robj = reactants.objList[i];
            int t = m.avail.occur(robj.obj) /robj.quant;
            if(t<times)times=t;
            if(times==0)return 0;
        }
        return times;
    }
    boolean constraintsOk(Membrane m){
        if (promoters.notExists(m)) return false;
        if (inhibitors.isExists(m)) return false;
        return true;
    }
    void countUp(int times){
        counter += times;
    }
    void resetCounter(){
        counter=0;
    }
    long getCount(){
        return counter;
    }

    // Linked Multisets

    boolean hasRuleLinks(){
        if(linksofrule.length>0)return true;
        else return false;
    }

    /**
     * Each getLinks call receives the accumulating list and returns it.
     */
    void getRuleLinks() {

        ArrayList<String> theLinks=new ArrayList<>();
        theLinks=products.getLinks(theLinks);
        theLinks=promoters.getLinks(theLinks);
        theLinks=inhibitors.getLinks(theLinks);
        int n= theLinks.size();
        linksofrule=new String[n];
        for(int i=0;i<n;i++){
            linksofrule[i]=theLinks.get(i);
        }
    }

    /**
     * Fills one slot per link id, in linksofrule order, with the first membrane that passes eval,
     * so the randomized order from getRandomizedSequenceLink decides the choice. A slot stays null
     * when no linked membrane passes.
     */
    AssocLinkMembrane[] getRandomLink(Membrane curMem) {
        int m = linksofrule.length;
        AssocLinkMembrane[] gotMem=new AssocLinkMembrane[m];
        for(int j=0;j<m;j++) {
            String linkId = linksofrule[j];
            LinkItem[] links = curMem.getRandomizedSequenceLink(linkId);
            int litemlen = links.length;
            for (int k = 0; k < litemlen; k++) {
                LinkItem item = links[k];
                Membrane tmem = Grid.local[item.r][item.c];
                if (eval(tmem, linkId)) {
                    gotMem[j] = new AssocLinkMembrane(linkId, tmem);
                    break;
                }
            }
        }
        return gotMem;
    }

    /**
     * Checks only linked promoters and inhibitors with this link id, counting both the avail and
     * commited objects of m2. A promoter fails when the count is below its quantity; an inhibitor
     * fails when the count is at or above it. Example: an inhibitor with quantity 1 and one
     * matching object present rejects m2.
     */
    boolean eval(Membrane m2, String linkId) {
        int count = promoters.count;
        for (int i = 0; i < count; i++) {
            RuleObject robj = promoters.objList[i];
            if (robj instanceof LinkedPosRuleObject ){
                LinkedPosRuleObject lro=(LinkedPosRuleObject)robj;
                if(!lro.linkId.equals(linkId)) continue;
                if (m2.avail.occur(lro.obj) + m2.commited.occur(lro.obj) < lro.quant) {
                    return false;
                }
            }
        }
        count = inhibitors.count;
        for (int i = 0; i < count; i++) {
            RuleObject robj = inhibitors.objList[i];
            if (robj instanceof LinkedPosRuleObject ){
                LinkedPosRuleObject lro=(LinkedPosRuleObject)robj;
                if(!lro.linkId.equals(linkId)) continue;
                if (m2.avail.occur(lro.obj) + m2.commited.occur(lro.obj)  >= lro.quant)
                    return false;
            }
        }
        return true;
    }

    boolean eval(Membrane m) {
        if (promoters.notExists(m)) return false;
        if (inhibitors.isExists(m)) return false;
        return true;
    }


    MultisetRuleObjects getReactants(){
        return reactants;
    }
    MultisetRuleObjects getProducts(){
        return products;
    }
    MultisetRuleObjects getPromoters(){
        return promoters;
    }
    MultisetRuleObjects getInhibitors() {
        return inhibitors;
    }
    double getReactionrate() {
        return rate;
    }
    double getDurationTime(){
        return durationtime;
    }
    String getRuleId(){
        return id;
    }
    boolean isExponentialTime(){
        return expontime;
    }
    /**
     * Columns are: id, the four multisets as strings, rate, duration, and "M" for exponential time
     * or "D" otherwise. Double.MAX_VALUE in rate or duration is shown as "infty".
     */
    String[] toTbl(){
        String[] tbl=new String[8];
        tbl[0]=id;
        tbl[1]=reactants.tostr();
        tbl[2]=products.tostr();
        tbl[3]=promoters.tostr();
        tbl[4]=inhibitors.tostr();
        tbl[5]=(rate==Double.MAX_VALUE)?"infty":Utils.plain5.format(rate);
        tbl[6]=(durationtime==Double.MAX_VALUE)?"infty":Utils.plain5.format(durationtime);
        tbl[7]=(expontime)?"M":"D";
        return tbl;
    }
}
