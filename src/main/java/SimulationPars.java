/**
 * Holds static simulation settings: time slice, time limit, iteration cap, progress display
 * counted by step or by time, number format mode, chart maximum and chart colors. The setters only
 * assign, and other code also reads the fields directly. getTimeScale clamps the slice to [0.0001,
 * 1] and returns ten to the negated truncated log10, so 0.05 gives log10 of about -1.30, truncated
 * to -1, which yields 10. setChartCols stores the array reference it receives.
 */
public class SimulationPars {

	static boolean omegaTable = false;
	static boolean simProgress = false; 
	
	static int formatMode = 0;
	
	static double timeSlice = 0.0001;

	static double timeLimit = 1000;
	static int maxIter = 10;
	
	static int startview = 0;
	static int stepview = 1;
	static double starttview = 0;
	static double steptview = 1;
	static boolean bytimeview = false;
	
	static String chartmax = "auto";
	static String[] cols = {"no color","no color"};
	
	static
	void setTimeLimit(double a) {
	    timeLimit = a;
	}
	
	static
	void setTimeSlice(double a) {
	    SimulationPars.timeSlice = a;
	}
	
	static
	void setMaxIteration(int a) {
	    SimulationPars.maxIter = a;
	}
	
	static
	void setOmegaInProgress(boolean v) {
		omegaTable = v;
	}
	
	static
	void setSimProgressVisible(boolean v) {
		simProgress = v;
	}
	
	static
	void setProgressStart(int a) {
		SimulationPars.startview = a;
	}
	static
	void setProgressStep(int a) {
		SimulationPars.stepview = a;
	}
	static
	void setProgressStart(double a) {
		SimulationPars.starttview = a;
	}
	static
	void setProgressStep(double a) {
		SimulationPars.steptview = a;
	}
	static
	void setProgressByTime(boolean v) {
		bytimeview = v;
	}
	static
	void setFormatMode(int mode) {
	    formatMode = mode;
	}
	
	// time slice clamped to [0.0001, 1], scale is 10^(-(int)log10(slice))
	static 
	double getTimeScale() {
	    double ts = timeSlice;
		if (ts <= 0.0001) ts = 0.0001;
		else if (ts >= 1) ts = 1;
		return Math.pow(10, -(int) Math.log10(ts));
	}
	
	static
	void setChartMax(String cm) {
		chartmax = cm;
	}
	
	static
	String getChartMax() {
		return chartmax;
	}
	
	static
	void setChartCols(String[] cls) {
		cols = cls;
	}
	
	static
	String[] getChartCols() {
		return cols;
	}
	
}
