/**************************************************************************************
Object of this class represents a rule instance: which used by a membrane at a given
time
 */
class Omega
{
	Membrane membrane;   // the membrane the rule instance applies to
	int ruleNo;
	int times;            // number of instances of the rule for the same membrane and
                         // starting time
	double startTime;    // this and next are real time.
	double finishTime;
	AssocLinkMembrane[] linkmemassoc;


	public Omega(Membrane membrane,int ruleNo, double startTime, double finishTime, int times,AssocLinkMembrane[] linkmemassoc)
	{
		this.membrane = membrane;
		this.ruleNo = ruleNo;
		this.startTime = startTime;
		this.finishTime = finishTime;
		this.times = times;
		this.linkmemassoc = linkmemassoc;
	}

	public Omega(Omega om)
	{
		this(om.membrane,om.ruleNo,om.startTime,om.finishTime,om.times,om.linkmemassoc);
	}


	public Omega(Omega om, int times)
	{
		this(om.membrane,om.ruleNo,om.startTime,om.finishTime,times,om.linkmemassoc);
	}

    void execute()
	{
		RuleTable.addProductsTo(ruleNo,membrane,linkmemassoc,times);
		membrane.removeReactants(RuleTable.reactantsOf(ruleNo),times);

		// for statistics only
		RuleTable.countUp(ruleNo,times);
	}

	Omega duplicate()
	{
		return new Omega(membrane,ruleNo, startTime, finishTime,times,linkmemassoc);
	}

	String linkMemAssocToString()
	{
		String str = "";
		int i;
		if (linkmemassoc == null)   return str;
		for(i=0;i<linkmemassoc.length;i++)
			str += "("+linkmemassoc[i].linkId+","+linkmemassoc[i].membr.id+")";
		return str;
	}



}
