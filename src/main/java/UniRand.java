class UniRand { // table of uniform variates
	
	double lis[]; // list of random numbers in uniform distribution
	
	int v = 0;
	
	UniRand() {
		lis = new double[Utils.MAXRANDN];
		for (int i = 0; i < Utils.MAXRANDN; i++) {
			lis[i] =	Math.random();
		}
	}
	
	double get() {
		int t = v;
		v = (v+1)% Utils.MAXRANDN;
		return lis[t];
	}
}
