/**
 * Represents one object-quantity term of a rule, with an optional pointer that directs links when
 * the object is produced. The constructor splits an id like "x:ptr" at the colon, looks up the
 * object number of the part before it, and builds a pointer from the part after it: "[r,c]" gives
 * an AbsPointer, "(r,c)" a RelPointer, and anything else a LinkPointer. Without a colon, a plain
 * Pointer is used for link objects and null otherwise. isContainedIn compares quant with the
 * membrane's avail plus commited count, returning -1 when short, 0 when equal and +1 when more.
 * addObjects adds quant×times to avail, marks the object for rule checking and lets the pointer
 * update links.
 */
class RuleObject {
    int obj;
    int quant;
    protected Pointer pointer;

    RuleObject(String id, int quant) {
        String id2[]=null;
        if(id.contains(":")){
            id2=id.split(":");
            id=id2[0];
        }
        this.obj = Grid.objLookup(id);
        this.quant = quant;
        pointer=(Grid.isALink(id))? new Pointer():null;
        if(id2!=null){
            pointer=getPointer(id2[1]);
        }
    }
    private Pointer getPointer(String ptrString){
        if(ptrString.matches("\\[.*,.*\\]")){
            String[] v=ptrString.replace("[","").replace("]","").split(",");
            return new AbsPointer(Integer.parseInt(v[0]),Integer.parseInt(v[1]));
        }
        else if(ptrString.matches("\\(.*,.*\\)")){
            String[] v=ptrString.replace("(","").replace(")","").split(",");
            return new RelPointer(Integer.parseInt(v[0]),Integer.parseInt(v[1]));
        }
        else return new LinkPointer(ptrString);
    }

    boolean isSimilar(int obj){
        return this.obj==obj;
    }
    Pointer getPointer(){
        return pointer;
    }
    /**
     * Positioned subclasses never match through this method; they compare through their own
     * overrides.
     */
    boolean isSimilar(RuleObject rob){
        if(!( rob instanceof RelativePosRuleObject)
                && !(rob instanceof  AbsolutePosRuleObject)
                && !(rob instanceof  LinkedPosRuleObject)
                && !(rob instanceof  GlobalPosRuleObject)){
            if(rob.obj==obj){
                if(pointer==null){
                    if(rob.pointer==null)return true;
                    else return false;
                }else{
                	return pointer.isSimilar(rob.pointer);
                }
            }
        }
        return false;
    }
    int isContainedIn(Membrane mbrn){
        int total=0;
        if(mbrn!=null)total= mbrn.avail.occur(obj) + mbrn.commited.occur(obj);
        if (quant >total) return -1;
        if (quant<total) return +1;
        else return 0;
    }
    void addObjects(Membrane mbrn,int times, AssocLinkMembrane[] assoc){
        mbrn.avail.addObjects(obj,quant*times);
        mbrn.setAssocRuleChecked(obj);  // rule association for checking
        if(pointer!=null) {
            pointer.updateLinks(mbrn, obj, quant * times, assoc);
        }
    }
    void addObjects(Membrane mbrn){
        addObjects(mbrn,1,null);
    }
    String tostr(){
        if(quant==0)return "";
        else return "("+Grid.objId(obj)+","+quant+")";
    }

}
