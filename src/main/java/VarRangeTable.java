/*
 * Keeps a static list of VarRange objects located by a linear scan that compares each stored
 * object's getId. Every failed add, update or delete is reported through a dialog and leaves the
 * list unchanged.
 */
import java.util.ArrayList;

// Utility class to manage the variation table: add, update, delete and look up
// variation objects (id, range array) by id
public class VarRangeTable {
    
	static ArrayList<VarRange> tbl = new ArrayList<VarRange>();
	
	public static 
	void add(String id, VarRange vals) {
		// The id argument is used only for this check; later lookups match vals.getId().
		int pos = lookup(id);
		if (pos >= 0) {
			Utils.prompt("Error in creating new variation "+id+" -- this id is already used");
			return;
		}
		tbl.add(vals);
	}
	
	public static 
	void update(String oldid, String id, VarRange vals) {
		int pos1 = lookup(oldid);
		if (pos1<0) {
			Utils.prompt("Error in updating "+oldid+" -- this id is not found");
			return;
		}
		// Checks for a clash only when the id changes; the replacement keeps the old position in
		// the list.
		if (!oldid.equals(id)) {
		   int pos = lookup(id);
		   if (pos>=0) {
			   Utils.prompt("Error in updating by new id "+id+" -- this id is already used");
			   return;
		   }
		}
		tbl.set(pos1, vals);
	}
	
	static
	void delete(String id) {
		int pos1 = lookup(id);
		if (pos1 < 0) {
			Utils.prompt("Error in deleting "+id+" -- this id is not found");
			return;
		}
		tbl.remove(pos1);
	}
	
	public static
	int getCount() {
		return tbl.size();
	}
	
	public static
	VarRange getVariation(String id) {
		int t = lookup(id);
		if (t < 0) return null;
		else return getVariation(t);
	}
	
	public static 
	VarRange getVariation(int i) {
		if (i >= 0 && i < tbl.size()) {
			return tbl.get(i);
		}
		else return null;
	}
    
    static
 	int lookup(String id) {
 		int i;
 		int count = tbl.size();
 		for (i = 0; i < count ; i++) {
 			if ((tbl.get(i)).getId().equals(id)) {
 				return i;
 			}
 		}
 		return -1;
    }
    
    static
    void reset() {
        tbl = new ArrayList<VarRange>();	
    }
    
}
