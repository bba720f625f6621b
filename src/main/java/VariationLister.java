/**
 * Walks a VarRange with a cursor that starts at 0. nextVal advances it and reports whether it is
 * still in range, getVal returns null past the end, and reset rewinds it.
 */
public class VariationLister { 
	private VarRange vars;
	private int pos = 0;
	
	VariationLister(VarRange vars) {
		this.vars = vars; 
	}
	
	boolean nextVal() {
		pos++;
		if (pos < vars.getRangeLength()) {
			return true;
		}
		else return false;
	}
	
	String getId() {
		return vars.getId();
	}
	
	String getVal() {
		if (pos < vars.getRangeLength()) {
			return vars.getValue(pos);
		}
		else return null;
	}
	
	String getVal(int no) {
		if (no < vars.getRangeLength()) {
			return vars.getValue(no);
		}
		else return null;
	}
	void reset() {
		pos = 0;
	}
}
