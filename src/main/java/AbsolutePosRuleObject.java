/**
 * Rule object tied to the fixed grid cell (r, c). Containment checks and object additions ignore
 * the membrane passed in and use the one Grid.getAbsolute returns for that cell instead. tostr
 * rewrites each ')' of the inherited text as ',[r,c])', or gives an empty string when quant is
 * zero. isSimilar(RuleObject) needs the same object and cell, plus similar pointers or both
 * pointers null.
 */
class AbsolutePosRuleObject extends RuleObject {
  int r, c;
  
  AbsolutePosRuleObject(String id, int quant, int r, int c){
    super(id, quant);
    this.r = r; this.c = c;
  }
  
  boolean isSimilar(int obj, int r, int c) {
	  return this.obj == obj && this.r == r && this.c == c;
  }
  
  @Override
  int isContainedIn(Membrane mbrn){
    return super.isContainedIn(Grid.getAbsolute(r, c));
  }
  
  @Override
  void addObjects(Membrane mbrn){
    addObjects(mbrn, 1, null);
  }
  
  @Override
  void addObjects(Membrane mbrn, int times, AssocLinkMembrane[] assoc){
    super.addObjects(Grid.getAbsolute(r, c), times, assoc);
  }
  
  @Override
  String tostr(){
  	if(quant == 0)
  		return "";
  	return super.tostr().replace(")", ",[" + r + "," + c + "])");
  }
  
  @Override
  boolean isSimilar(RuleObject rob) {
	  if(rob instanceof AbsolutePosRuleObject) {
		  AbsolutePosRuleObject rprob = (AbsolutePosRuleObject)rob;
		  if(rprob.obj == obj && rprob.r == r && rprob.c == c) {
			  if(pointer == null) {
				  if(rprob.pointer == null)
					  return true;
			  }
			  else
				  return pointer.isSimilar(rprob.pointer);
		  }
	  }
	  return false;
  }

}
