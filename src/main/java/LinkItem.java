/**
 * Mutable weight prop keyed by the int pair r, c; increase adds to it and multiply scales it.
 */
public class LinkItem {
	int r;
	int c;
	double prop;
	
	LinkItem(int r, int c, double prop){
		this.r=r; this.c=c; this.prop=prop;
	}
	
	void increase(double quant){
		prop+=quant;
	}
	
	void multiply(double p){
		prop*=p;
	}
}
