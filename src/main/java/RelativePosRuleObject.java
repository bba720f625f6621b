/**
 * Rule object that acts on the neighbouring membrane at offset (dr,dc) instead of the one it is
 * given: containment checks and object additions are forwarded to RuleObject on
 * mbrn.getNeighbor(dr,dc). Its printed form inserts ",<dr,dc>" before the closing parenthesis, so
 * "(a,2)" becomes "(a,2,<0,1>)". Two such objects are similar when they have the same object, the
 * same offset and equivalent pointers, or both have no pointer.
 */
class RelativePosRuleObject extends RuleObject {
  int dr,dc;

  RelativePosRuleObject(String id,int quant,int dr,int dc){
    super(id,quant);
    this.dr=dr;
    this.dc=dc;
  }
  boolean isSimilar(int obj,int dr,int dc){
      return this.obj==obj && this.dr==dr && this.dc==dc;
  }
  int isContainedIn(Membrane mbrn){
      return super.isContainedIn(mbrn.getNeighbor(dr,dc));
  }
  void addObjects(Membrane mbrn){
      addObjects(mbrn,1,null);
  }
  void addObjects(Membrane mbrn,int times, AssocLinkMembrane[] assoc){
      super.addObjects(mbrn.getNeighbor(dr,dc),times,assoc);
  }

  String tostr(){
      if(quant==0)return "";
    else return super.tostr().replace(")",
        ","+"<"+dr+","+dc+">"+")");
  }
    boolean isSimilar(RuleObject rob){
    if(rob instanceof RelativePosRuleObject){
      RelativePosRuleObject rprob=(RelativePosRuleObject)rob;
      if(rprob.obj==obj && rprob.dr==dr && rprob.dc==dc){
        if(pointer==null){
          if(rprob.pointer==null)return true;
          else return false;
        }else{
        	return pointer.isSimilar(rprob.pointer);
        }
      }
    }
    return false;
  }

}
