/**
 * Growable array of weighted items under one id, with a running total sumprop kept beside the
 * per-item weights. increase adds to the item with a matching r, c pair or appends a new one.
 * increaseAll spreads or scales an amount over every item. getRandomizedSequenceLink draws a
 * weight-proportional ordering, and consolidate truncates the total to a whole number.
 */
public class LinkSet {
	String id;
	int count;
	int length;
	LinkItem[] linkitem;
	double sumprop;
	
	LinkSet(String id){
		this.id=id;
		count=0;
		length=10;
		linkitem = new LinkItem[length];
		sumprop=0;
	}
	
	LinkSet(String id, int r, int c, double prop){
		this(id);
		add(new LinkItem(r, c, prop));
		sumprop=prop;
	}
	
	/**
	 * Capacity starts at 10 and doubles when full, copying the existing items over.
	 */
	private void add(LinkItem item){
		if(count>=length){
			length*=2;
			LinkItem[] tmp = new LinkItem[length];
			for(int i=0; i<count; i++)
				tmp[i]=linkitem[i];
			linkitem=tmp;
		}
		linkitem[count]=item;
		count++;
	}
	
	void increase(int r, int c, double quant){
		sumprop+=quant;
		boolean found=false;
		for(int i=0; i<count;i++){
			LinkItem k = linkitem[i];
			if(k.r==r && k.c==c){
				k.increase(quant);
				return;
			}
		}
		if (!found)
			add(new LinkItem(r, c, quant));
	}
	
	void increaseAll(double quant){
		// A zero total is split evenly: 3.0 over 3 items adds 1.0 each. Otherwise every weight is
		// scaled by (sum+quant)/sum to keep proportions, so sum 2 with quant 1 scales by 1.5.
		if(sumprop==0.0){
			for(int i=0; i<count;i++)
				linkitem[i].increase(quant/count);
			sumprop+=quant;
		}
		else{
			double factProp= (sumprop+quant)/(sumprop);
			for(int i=0; i<count;i++){
				LinkItem k = linkitem[i];
				k.multiply(factProp);
			}
			sumprop=sumprop*factProp;
		}
	}
	
	LinkItem[] getRandomizedSequenceLink(){
		LinkItem[] seq = new LinkItem[count];
		if(count==1){
			seq[0]=linkitem[0];
			return seq;
		}
		int[] unseq = new int[count];

		for (int i=0;i<count;i++) unseq[i]=i;
		
		int k=0;
		int n1=count;
		// Each round scales Utils.unirand.get() by the remaining cumulative weight to pick an
		// item. It then moves the last remaining index into the picked slot, so the first n1-1
		// entries are the unpicked ones.
		while(n1>0){
			double[] bound = new double [n1]; // bounds for propensity
			double tot=0;
			for(int i=0;i<n1; i++)
			{
				bound[i]= tot+linkitem[unseq[i]].prop;
				tot=bound[i];
			}
			double sel=Utils.unirand.get()*tot; // select linkitem according to propensity
			int i=0;
			while(i<n1){
				if (sel<bound[i]) { 
					seq[k++]=linkitem[unseq[i]];
					if(i<n1-1) unseq[i]=unseq[n1-1];
					break;
				}
				i++;
			}
			n1--; // to avoid coming back to the same decision
		}
		return seq;
	}
	
	int consolidate(){
		// Example: sumprop 3.7 scales each weight by 3/3.7, giving a total of 3; a whole-number
		// total is left as is.
		double diff = sumprop - (int)sumprop;
		if(diff>0){
			double f=((int)sumprop)/(sumprop);
			for(int i=0; i<count;i++){
				LinkItem link = linkitem[i];
				link.prop*=f;
			}
			sumprop=(int)sumprop;
		}
		return (int)sumprop;
	}
}
