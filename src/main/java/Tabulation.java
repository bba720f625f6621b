public class Tabulation {

	int X[]; // value list
	int F[]; // frequency array
	int count;
	int Xsize = 50; // initial table size
	
	Tabulation() {
		F = new int[Xsize];
		X = new int[Xsize];
		count = 0;
	}
	
	void insert(int val) {
    	int pos = lookup(val);
    	if (pos < 0) {
    	   // 	    val is not in the X list, insert it
    	   int k;
    	   for (k = count; k > 0 && val <= X[k-1]; k--) {
    	  	X[k] = X[k-1];
    	  	F[k] = F[k-1];
    	   }
    	   X[k] = val;
    	   F[k] = 1;
    	   count++;
    	   if (count >= Xsize) {
    		   Xsize *= 2;
    		   int[] t2 = new int[Xsize];
    		   int[] h2 = new int[Xsize];
    		   for (k = 0; k < count; k++) {
    		        t2[k] = X[k];
    		        h2[k] = F[k];
    		   }
    		   X =t2;
    		   F =h2;
    	   }
    	}
    	else F[pos]++;
    	
	}
	
	int lookup(int val) {
	    // look up val in X, using binary search
    	int left = 0;
    	int right = count-1;
    	while (left <= right) {
    		int mid = (left + right)/2;
    		if (val == X[mid]) return mid;
    		if (val < X[mid]) right = mid-1;
    		else left = mid + 1;
    	}
    	return -1;
		
	}
}
