// class in extension of RuleObject
// deal with objects in the global membrane [E]

class GlobalPosRuleObject extends RuleObject{
	GlobalPosRuleObject(String id, int quant){
		super(id, quant);		
	}

	// return the number of objects (a) as specified by the objects in the AST
	// contained in a specific membrane (mbrn) 
	int isContainedIn(Membrane mbrn){
		return (super.isContainedIn(Grid.getGlobal()));
	}


	// add objects to the [E] membrane
	void addObjects(Membrane mbrn){
		addObjects(mbrn, 1,null);
	}
	
	// add a number of objects (times) to the [E]
	void addObjects(Membrane mbrn, int times, AssocLinkMembrane[] assoc){
		super.addObjects(Grid.getGlobal(), times, assoc);
	}

	//in case of assigning memory for a "global" object, add "corresponding" [E] at the end of the string
	String tostr(){
		if (quant==0) return("");
		return super.tostr().replace(")", ",[E])");
	}
	
	boolean isSimilar(RuleObject rob){
		if ( rob instanceof GlobalPosRuleObject ){
			GlobalPosRuleObject rprob = (GlobalPosRuleObject)rob;
			if (rprob.obj == obj){
				if (pointer==null){
					if (rprob.pointer==null) return true;
						else return false;
				} else {
					return pointer.isSimilar(rprob.pointer);
				}
			}	
		}
		return false;
	}	
	
}
