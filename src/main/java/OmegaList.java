/**************************************************************************************
Object of this class represents a collection of rule instances currently executed.

 * The instances are stored in a binary min-heap where the instance at the top is the
 * one with the least finishing time. Pushing a new instance or fetching the top one
 * takes a logarithmic number of steps.
 */
 
class OmegaList extends OmegaCandidates {

	OmegaList(String id)
	{
		super(id);
	}


    /**
     * Pops and executes, in finish-time order, every instance due at or before Grid.currentTime.
     * It returns the next pending finish time, or Double.MAX_VALUE when the heap is empty.
     */
    double executeLastedReactions()
	{
		double t;
		Omega omega;
        for(t=peekNextOmegaTime(); t <= Grid.currentTime; t=peekNextOmegaTime())
		{

			omega = fetch();
			omega.execute();

		}


		return t;

	}


	/**
	 * Unlike the base version there is no times > 0 filter; every candidate gets a finish time and
	 * a place in the heap.
	 */
	void addList(OmegaCandidates cand)
	{
		for(int i=0;i<cand.count;i++)
		{
			distributeNewOmega(cand.list[i]);
		}

	}

	double peekNextOmegaTime()
	{
		if (count>0)
			return list[0].finishTime;
		return Double.MAX_VALUE;
	}

    /**
     * A fixed duration keeps all of an instance's times in one heap entry. An exponential duration
     * splits them into single entries, each with its own random duration. With a time slice, the
     * duration is truncated to a whole number of slices: slice 0.5 and duration 1.3 give (int)2.6
     * = 2, so 1.0.
     */
    private void distributeNewOmega(Omega candidate)
	{
		double dur = RuleTable.getDurationTimeOf(candidate.ruleNo);
		double duration = 0.0;
		if (!RuleTable.isExponentialTime(candidate.ruleNo))
		{
		   duration +=  dur;
		   if (SimulationPars.timeSlice > 0.0)
		     duration = SimulationPars.timeSlice*(int)(duration/SimulationPars.timeSlice);
		   put(new Omega(candidate.membrane,candidate.ruleNo,
				   candidate.startTime,candidate.startTime+duration,candidate.times,candidate.linkmemassoc));
		}
		else
		{
		   for(int j=0;j<candidate.times;j++)
		   {
			   duration = exponentiallyRandomized(dur);
			   if (SimulationPars.timeSlice > 0.0)
				   duration = SimulationPars.timeSlice*(int)(duration/SimulationPars.timeSlice);
			   put(new Omega(candidate.membrane,candidate.ruleNo,
					   candidate.startTime,candidate.startTime+duration, 1,candidate.linkmemassoc));
		   }
		}
	}

	/**
	 * The returned duration is v scaled by the sample from Utils.exprand.
	 */
	private double exponentiallyRandomized(double v)
	{
		return Utils.exprand.get()*v;
	}



	/**
	 * Removes the root and moves the last element down from the root, always following the smaller
	 * child. It returns null when the heap is empty. Equal finish times let the moved element keep
	 * sinking, because only a strictly smaller time stops it.
	 */
	private Omega fetch()
	{
		if (count==0) return null;
		Omega leastOne = list[0];
		int pos = 0;
		int child = pos*2+1;
		// take the last element out and sift it down from the root
		Omega tmp = list[count-1];
		// The freed slot is set to null so that nothing past count holds a reference.
		list[count-1] = null;
		count--;
		// z records which step was reached, for the diagnostic printout in the catch.
		int z = 0;
		boolean finish = false;
		while(child < count && !finish) try{
			z=1;
			if (child+1<count) { z=2; if (list[child].finishTime>list[child+1].finishTime) child++; }
			z=3; if (tmp.finishTime<list[child].finishTime) finish = true;
			else
			{
				z=4; list[pos]=list[child]; pos = child; child = pos*2+1;
			}
		}
		catch (Exception e)
		{
			for(int i=0;i<count;i++) if (list[i]==null) System.out.println("empty at "+i);
			Utils.prompt(count+" "+pos+" "+child+" "+list.length+" "+z);
			
		}


		list[pos] = tmp;   // place the moved element at its final position
		return leastOne;
	}

	/**
	 * Sift-up uses a strict >, so an entry never moves above a parent with an equal finish time.
	 * The final rightSize keeps a slot free for the next put: with count 99 and size 100, slot 99
	 * is written, count becomes 100 and the capacity grows to 200.
	 */
	private void put(Omega omega)
	{
		int pos = count;
		count++;
		int parent = (pos-1)/2;
		boolean stop = false;
		while (pos>0 && !stop)
		{
			if (list[parent].finishTime>omega.finishTime)
			{
				list[pos] = list[parent];
				pos = parent;
				parent = (pos-1)/2;
			}
			else stop = true;
		}
		list[pos] = omega;
		rightSize();
	}



   /**
    * Returns the backing array itself, in heap order rather than sorted; only the first
    * getListCount entries are valid.
    */
   Omega[] getList()
   {
    return list;
   }

   int getListCount()
   {
    return count;
   }


	/**
	 * Copying in index order through the base add keeps the heap shape, so repeated fetch on the
	 * copy gives ascending finish times without emptying this heap.
	 */
	Omega[] toArray()
	{
		OmegaList ol = new OmegaList(id);
		for(int i=0;i<count;i++)
		  ol.add(list[i]);
		Omega[] sorted = new Omega[count];
		for(int i=0;i<count;i++)
			sorted[i] = ol.fetch();
	    return sorted;
	}




   /**
    * Prints the entries in array order, which is heap order and not sorted order.
    */
   void xxprint()
   {
	if (count == 0)
		System.out.println(count+" elements in ["+id+"]");
	else
	{
		int i;
		System.out.println(count+" elements in ["+id+"] = {");
		for(i=0;i<count;i++)
		{
			System.out.print("    ("+list[i].membrane.id+":"+RuleTable.getId(list[i].ruleNo)+":"+
				list[i].startTime+":"+list[i].finishTime+":"+list[i].times+")");
			if (i==count-1) System.out.println();
			else System.out.println(",");
		}
		System.out.println("}");
	}
   }

}
