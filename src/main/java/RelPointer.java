/**
 * Pointer holding a row/column offset. updateLinks adds a link for the object to the cell at the
 * membrane's own position plus (r,c), getId prints the offset as "(r,c)", and two RelPointers are
 * similar only when both offsets match.
 */
class RelPointer extends Pointer {
    int r;
    int c;
    RelPointer(int r, int c) {
        this.r=r;
        this.c=c;
    }
    void updateLinks(Membrane mbrn,int obj,int num,AssocLinkMembrane[] assoc){
        mbrn.addLink(Grid.objId(obj),mbrn.r+r,mbrn.c+c,num);
    }
    String getId(){
        return "("+r+","+c+")";
    }
    boolean isSimilar(Pointer p){
        if(p instanceof RelPointer){
            RelPointer q=(RelPointer)p;
            if(this.r==q.r && this.c==q.c){
                return true;
            }else {
                return false;
            }
        }else return false;
    }
}
