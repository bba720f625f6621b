/**************************************************************************************
Object of this class represents a collection of rule instance selected for a membrane
 */
class OmegaCandidates
{
	/**
	 * Only slots 0 to count-1 are in use; size is the current capacity of list, and rightSize
	 * doubles it when it fills.
	 */
	Omega list[];
	int count;
	private int size;
	String id;



	OmegaCandidates(String id)
	{
		this.id = id;
		size = 100;
		list = new Omega[size];
		count = 0;
	}
	OmegaCandidates()
	{
		this("");
	}

	/**
	 * rightSize runs before the store, so a slot is always free: at count 100 and size 100 the
	 * array grows to 200 before slot 100 is written.
	 */
	void add(Omega omega)
	{
		rightSize();
		list[count] = omega;
		count++;

	}



	double reactionRateOf(int i)
	{
		return RuleTable.reactionRateOf(list[i].ruleNo);
	}

	/**
	 * Only entries with times > 0 are taken, and the same Omega objects are added rather than
	 * copies.
	 */
	void addList(OmegaCandidates cand)
	{
		int i;
		for(i=0;i<cand.count;i++)
			if (cand.list[i].times>0)  add(cand.list[i]);
	}

	protected void rightSize()
	{
		int i;
		if (count < size)  return;
		size *= 2;
		Omega tmp[] = new Omega[size];
		for(i=0;i<count;i++) tmp[i] = list[i];
		list = tmp;
	}

	/**
	 * Each Omega is duplicated, but Omega.duplicate passes the same linkmemassoc array, so the
	 * copies share it.
	 */
	OmegaCandidates duplicate()
	{
		OmegaCandidates oc = new OmegaCandidates("Duplicate of "+id);
		int i;
		for(i=0;i<count;i++) oc.add(list[i].duplicate());
		return oc;
	}

    /**
     * Draws one rule instance at a time, weighted by rate times the combinations of available
     * reactants, and commits its reactants through availToCommited. It stops when the total weight
     * falls to 1e-5 or below. Linked rules get separate single-instance copies, each with a random
     * link, appended at the end.
     */
    void selectionByGillespieSSA(Membrane curMem)
	{

		int i,j;
		boolean again = true;

		// Times are reset so that they count only what this selection picks.
		for(i=0;i<count;i++) list[i].times = 0;
		OmegaCandidates wlnk = new OmegaCandidates("with link");

		double logprop[] = new double[count];
		boolean canbeselected[] = new boolean[count];

        for(i=0;i<count;i++) canbeselected[i] = true;

		MultisetRuleObjects reactants;

		RuleObject robj;

		do{
			// maxval is subtracted from every log weight before exp, so the largest weight becomes
			// exp(0) = 1 and the smaller ones do not all underflow to zero.
			double maxval = -1.0E5;
			for(i=0;i<count;i++)
			{
				// Compute probability parameters
				if (!canbeselected[i]) continue;   // no need to reconsider again
				// it cannot be selected already

				logprop[i] = Math.log(reactionRateOf(i));
				reactants = RuleTable.reactantsOf(list[i].ruleNo);
				// This local count is the number of reactant kinds and shadows the field count.
				int count = reactants.count;
				for(j=0;j<count;j++)
				{
				   robj = reactants.objList[j];
				   double ret = logComb(curMem.avail.occur(robj.obj),robj.quant);
				   // A reactant with too few copies makes logComb return the sentinel, which drops
				   // the candidate for the rest of this call.
				   if (ret <= -1.0E6)
				   {
				      canbeselected[i] = false;
				      break;
				   }
				   logprop[i] += ret;
				}
				if (canbeselected[i] && maxval < logprop[i]) maxval = logprop[i];


			}
            // The weights are cumulative: weights 1 and 0.5 give kprop = {0, 1, 1.5}, so mu = 1.2
            // falls in bin i = 1.
            double kprop[] = new double[count+1];
	        kprop[0] = 0.0;
	        for(i=0;i<count;i++)
	        {
		        if (!canbeselected[i])
		        {
			        kprop[i+1] = kprop[i];
					continue;
		        }
		        logprop[i] -= maxval;
	            kprop[i+1] = kprop[i] + Math.exp(logprop[i]);
	        }
			if (kprop[count] > 1.0E-5)
			{
	           // randomized a sample based on the propensities of members
	           double mu = Utils.unirand.get() * kprop[count];

	           // find which bin of the cumulative propensities mu falls into
	           for(i=0;i<count;i++)
	              if (mu < kprop[i+1]) break;

               if (i<count)
               {
                           // updated the number of available objects currently for that membrane
						   MultisetRuleObjects react = RuleTable.reactantsOf(list[i].ruleNo);
						   curMem.availToCommited(react,1);
						   if (RuleTable.hasLink(list[i].ruleNo))
                           {
							   // A linked rule is not counted in times; each draw becomes its own
							   // Omega with times 1 and a randomly chosen link.
							   Omega w = list[i].duplicate();
							   w.linkmemassoc = RuleTable.getRandomLink(list[i].ruleNo,curMem);
							   w.times = 1;
							   wlnk.add(w);
                           }
						   else
                              list[i].times++;
	           }
	           else  again = false;

			}
			else  again = false;


	   } while(again);

	   addList(wlnk);

	}


	/**
	 * k = 0 adds nothing to the log weight, and n < k returns a value below the -1.0E6 cut-off
	 * tested by the caller.
	 */
	static double logComb(int n, int k)
	{
		if (k==0) return 0.0;
		if (n < k)
		   return -1.000001E6;
		else
           return Utils.sLogTbl.getSumComb(n,k);
	}
}
