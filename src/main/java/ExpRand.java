class ExpRand { // table of exponential variates with mean 1
	
	double lis[]; // list of random numbers in exponential distribution
	
	int v = 0;
	
	ExpRand() {
		lis = new double[Utils.MAXRANDN];
		for (int i = 0; i < Utils.MAXRANDN; i++) {
			lis[i] = -Math.log(1.0 - Math.random());
		}
	}
	
	double get() {
		int t = v;
		v = (v+1)% Utils.MAXRANDN;
		return lis[t];
	}
}
