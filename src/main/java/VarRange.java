/*
 * Holds an id and an ordered list of distinct string values. addValue prompts and skips any value
 * already present, so addValues keeps first occurrences in input order.
 */
import java.util.ArrayList;

public class VarRange {
	private String id;
	private ArrayList<String> vals;
	
	VarRange(String id) {
		this.id = id;
		vals = new ArrayList<String>();
	}
	
	String getId() {return id;}
	
	String[] getRangeArray() {
		int n = vals.size();
		String[] r = new String[n];
		for (int i = 0; i<n; i++) {
		    r[i] = vals.get(i);	
		}
		return r;
	}
	
	int getRangeLength() {
		return vals.size();
	}
	
	String getValue(int i) {
		try {
			return vals.get(i); 
		}
		catch(java.lang.IndexOutOfBoundsException e) {
			// Any index outside the list, negative ones included, yields null.
			return null;
		}
	}
	
	void addValue(String val) {
		if (vals.contains(val)) {
			Utils.prompt("duplicate id");
		}
		else vals.add(val);
	}
	
	void addValues(String[] val) {
		for (int i = 0; i < val.length; i++) {
			addValue(val[i]);
		}
	}

}
