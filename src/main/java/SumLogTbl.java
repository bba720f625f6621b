// Facility to compute log(k!) and log(n choose k)
//   using a precomputed table of log(k!) for k < 10000
//   and summing the remaining logarithms for larger k

public class SumLogTbl {
	
	static double tbl[]; // tbl[k] = log(k!)
	
	SumLogTbl() {
		tbl = new double[10000];
		
		tbl[0] = 0; tbl[1] = 0; // Log(k!) for k=0 and for k=1
		tbl[2] = Math.log(2); // log(k!) for k=2
		for (int i = 3; i < 10000; i++) {
			tbl[i] = tbl[i-1] + Math.log(1.0 * i); // add log(i) to tbl[i-1]
		}
	}
	

	double getSumLog(int k) {
		if (k<0) {return -99999999;} 
		if (k >= 10000) {
			double z = tbl[9999];
			for (int j = 10000; j <= k; j++) {
				z += Math.log(1.0 * j);
			}
			return z;
		}
	    return tbl[k]; 
	}

	// computes log (n choose k)
	double getSumComb(int n, int k) {
		//log (n choose k) = log(n!) - log(k!) - log((n-k)!)
		return getSumLog(n) - getSumLog(k) - getSumLog(n-k);
	}
	
}
