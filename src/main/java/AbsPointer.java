/**
 * Pointer fixed at grid cell (r, c). updateLinks adds a link from the object's id to that cell,
 * and isSimilar matches only an AbsPointer with equal coordinates.
 */
class AbsPointer extends Pointer {
  int r, c;
  
  AbsPointer(int r, int c){
    this.r = r; this.c = c;
  }
  
  @Override
  void updateLinks(Membrane mbrn, int obj, int num, AssocLinkMembrane[] assoc){
	  mbrn.addLink(Grid.objId(obj), r, c, num);
  }
  
  String getId() {
	  return "[" + r + "," + c + "]";
  }
  
  @Override
  boolean isSimilar(Pointer p) {
	  if(p instanceof AbsPointer) {
		  AbsPointer q = (AbsPointer)p;
		  if(r == q.r && c == q.c) 
			  return true;
		  else
			  return false;
	  }
	  else
		  return false;
  }
}
