import java.util.ArrayList;
import java.util.Iterator;

public class GenericRuleTable {
	private static ArrayList<GenericRule>	tableGenRules;							//Table of Generic Rules
	
	private static ArrayList<GenericRule>	tableEventRules;						//Table of Generic event rules
	
	static private ArrayList<String[]>		tableSchEvents = new ArrayList<String[]>();	// table of scheduled event (!!! not rule but a single event!)
	


	
	
	// /////////////////////////////////////////////////////////////
	// Table of scheduled events
	// /////////////////////////////////////////////////////////////
	
	
	/**
	 * add a scheduled event rule to the table
	 * @param id
	 * @param time
	 */
	static void addSchEvent(String id, String time) {
		tableSchEvents.add(new String[] { id, time });
	}
	
	/**
	 * remove all scheduled event rules
	 *
	 */
	static void resetSchEventRule() {
		tableSchEvents=new ArrayList<String[]>();
	}
	/**
	 * delete an event rule
	 * @param id 	   id of the rule
	 * @param time	   scheduled time
	 */
	static void delSchEvent(String id, String time) {
		int len = tableSchEvents.size();
		int i;
		String[] v;
		for (i = 0; i < len; i++) {
			v = tableSchEvents.get(i);
			if (v[0].equals(id) && v[1].equals(time)) {
				tableSchEvents.remove(i);
				return;
			}
		}
	}
	
	/**
	 * number of scheduled event rules in the table
	 * @return number of scheduled event rules in the table
	 */
	static int getSchEventCount() {
		return tableSchEvents.size();
	}
	
	/**
	 * return the id of the requested scheduled event 
	 * @param r position of the event in the table
	 * @return the id of the requested scheduled event (null if the entry is null)
	 */
	static String getSchEventId(int r) {
		String[] r1 = tableSchEvents.get(r);
		if (r1 != null){ 
			return (r1[0]);
		}
		return (null);
	}
	
	
	/**
	 * return the time of a scheduled event at position r of the table
	 * @param r position 	  position of the scheduled event in the table 
	 * @return                time of the scheduled event (null if the entry is null)
	 */
	static String getSchEventTime(int r) {
		String[] r1 = tableSchEvents.get(r);
		if (r1 != null){
			return (r1[1]);
		}
		return (null);
	}
	
	/**
	 * print all scheduler event rules (only for debug purposes)
	 * @param eventData
	 */
	static void printAllSchEvents(Object[] eventData) {
		int len = eventData.length;
		int i;
		String[] v;
		for (i = 0; i < len; i++) {
			v = (String[]) eventData[i];
	        System.out.println(i + "\t" + v[0] + "\t" + v[1]);
		}
		
	}

		
	/**
	 * Sort scheduled event rules into ascending time
	 * 
	 */
	static void sortSchEventsByTime() {
		Object[] eventData = tableSchEvents.toArray();
		int len = eventData.length;
		
		String[] v;
		String[] w;
		int i, j, dv, dw;
		for (i = 1; i < len; i++) {
			v = (String[]) eventData[i];
			dv = Integer.parseInt(v[1]);
			j = i - 1;
			while (j >= 0) {
				w = (String[]) eventData[j];
				dw = Integer.parseInt(w[1]);
				if ((dv < dw) || ((dv == dw && v[0].compareTo(w[0]) < 0))) {
	                eventData[j + 1] = w;
	                j--;
				} else {
					break;
				}
			}
			eventData[j + 1] = v;
		}
		
		tableSchEvents.clear();
		for (i=0; i<len; i++){
			tableSchEvents.add( (String[]) eventData[i]);
		}
	}
	
	
	/**
	 * sort scheduled event rules according to ids
	 *
	 */
	static void sortSchEventsById() {
		Object[] eventData = tableSchEvents.toArray();
		int len = eventData.length;
		
		String[] v;
		String[] w;
		int i, j, dv, dw, d;
		for (i = 1; i < len; i++) {
			v = (String[]) eventData[i];
			dv = Integer.parseInt(v[1]);
			j = i - 1;
			while (j >= 0) {
				w = (String[]) eventData[j];
				dw = Integer.parseInt(w[1]);
				d=v[0].compareTo(w[0]);
				if ((d<0) || (d==0 && dv< dw)) {
	                eventData[j + 1] = w;
	                j--;
				} else {
					break;
				}
			}
			eventData[j + 1] = v;
		}
		
		tableSchEvents.clear();
		for (i=0; i<len; i++){
			tableSchEvents.add( (String[]) eventData[i]);
		}
		
	}

	
	
	
	// /////////////////////////////////////////////////////////////
	// Table of Event Rules
	// /////////////////////////////////////////////////////////////
	/**
	 * add an object event rule to the table
	 * 
	 * @param g
	 *            object event rule
	 */
	static void addEventRule(GenericRule g) {
		tableEventRules.add(g);
	}
	
	/**
	 * delete an specific event rule from the table.
	 * @param n position of the rule in the table
	 */
	static void delEventRule(int n) {
		tableEventRules.remove(n);
	}

	/**
	 * return a specific object event rule from the table
	 * @param r position of the rule from the table
	 * @return object at position r in the table (return null if r is out of range)
	 */
	static GenericRule getEventRule(int r) {
		if (r < 0 || r >= tableEventRules.size()) {
			return (null);
		}
		return (tableEventRules.get(r));
	}

	/**
	 * get number of the table of object event rules
	 * @return number of the table of object event rules
	 */
	static int getEventRuleCount() {
		return tableEventRules.size();
	}

	/**
	 * reset the table of object event rules
	 *
	 */
	static void resetEventRuleTable() {
		tableEventRules = new ArrayList<GenericRule>();
	}

	/**
	 * search for an object event rule of a specific id (of the rule)
	 * @param id id of the rule
	 * @return position of the rule in the table, or -1 if the rule is not found in the table
	 */
	static int findEventRule(String id) {
		try {
			int n = tableEventRules.size();
			for (int i = 0; i < n; i++) {
				if (tableEventRules.get(i).getId().equals(id)) {
					return (i);
				}
			}
			return (-1);
		} catch (Exception e) {
			return (-1);
		}
	}

	/**
	 * check whether an object event rule with a specific id (of an event object) is used in the scheduled event table
	 * @param eventId id of the event object
	 * @return true if the event object is used in the scheduled event table, and false otherwise
	 */
	static boolean isUsedEventRule(String eventId) {

		int n = tableSchEvents.size();
		for (int i = 0; i < n; i++) {
			if (tableSchEvents.get(i)[0].equals(eventId)) {
				return (true);
			}
		}
		return (false);
	}
	
	
	// /////////////////////////////////////////////////////////////
	// Table of Generic Rules
	// /////////////////////////////////////////////////////////////
	/**
	 * add a generic rule to the table
	 * @param g generic rule
	 */
	static void addGenRule(GenericRule g) {
		tableGenRules.add(g);
	}

	/**
	 * return a generic rule at position r of the table
	 * @param r position of the rule in the table
	 * @return the generic rule at position r of the table (return null if r is out of bound in the table)
	 */
	static GenericRule getGenRule(int r) {
		if (r < 0 || r >= tableGenRules.size()) {
			return (null);
		}
		return (tableGenRules.get(r));
	}

	/**
	 * set a value to the firing counter of a generic rule of the table
	 *
	 * @param r    the position of the generic rule in the table
	 * @param num  value to be set to the counter
	 */
	static void setGenRulesCounter(int r, long num) {
		tableGenRules.get(r).setCounter(num);
	}

	/**
	 * reset the table of generic rules
	 *
	 */
	static void resetGenRuleTable() {
		tableGenRules = new ArrayList<GenericRule>();
	}

	/**
	 * get the number of rules in the generic rule table
	 *
	 * @return the size of the generic rule table
	 */
	static int getGenRuleCount() {
		return tableGenRules.size();
	}

	/**
	 * get the actual number of rules in the generic rule table (taking into account variations)
	 * @return total number of rules obtained from the generic rule table
	 * (by instantiating variations to all generic rules)
	 */
	static int getActualRuleCount() {
		GenericRule g;
		int k, m;
		int j;
				
		int noOfActualRules = 0;
		Iterator<GenericRule> it = tableGenRules.iterator();
		while (it.hasNext()) {
			g = it.next();

			m = g.getVarsCount();
			k = 1;
			for (j = 0; j < m; j++) {
				k *= g.getVarRangeLength(j);
			}
			noOfActualRules += k;
		}
		return (noOfActualRules);
	}



	/**
	 * generate all actual rules from generic rules and event rules
	 * (taking variations into accounts)
	 * 
	 * @throws Exception 	exception raised in case of errors.
	 */
	static void generateActualRules() throws Exception {
		GenericRule g;
		Iterator it;
		int k;

		// reset contents of RuleTable
		RuleTable.resetAll();

		k = 0;
		it = tableGenRules.iterator();
		while (it.hasNext()) {
			g = (GenericRule) it.next();
			if (g.isEnabled()) {
				try {
					g.generateActualRules(k);
				} catch (Exception e) {
					Utils.prompt("cannot generate generic rule #" + k + "("
							+ g.getId() + ")");
					throw (e);
				}
			}
			k++;
		}

		// generate actual event rules
		it = tableEventRules.iterator();
		while (it.hasNext()) {
			g = (GenericRule) it.next();
			try {
				g.generateActualEventRules();
			} catch (Exception e) {
				Utils.prompt("cannot generate event rule#" + g.getId() + " ("
						+ g.getId() + ")");
				throw (e);
			}
		}

		// generate and add rules for event
		MultisetRuleObjects reactant, product;
		int nevent = tableSchEvents.size();
		String[] event;
		double rate, vtime, durationrate;
		RuleObject ro1, ro2;

		for (int i = 0; i < nevent; i++) {
			event = tableSchEvents.get(i);
			vtime = Double.parseDouble(event[1]);
			if (vtime > 0) {
				rate = 1 / vtime;
			} else {
				rate = Double.MAX_VALUE;
			}
			durationrate = vtime;

			reactant = new MultisetRuleObjects();
			ro1 = new RuleObject(ObjectTable.getEventObjectId(i), 1);
			reactant.addObjects(ro1);

			product = new MultisetRuleObjects();
			ro2 = new RuleObject(event[0], 1);
			product.addObjects(ro2);

			// add events to the rule table
			RuleTable.addRule(new Rule("EventRule" + i, -1, reactant, product,
					new MultisetRuleObjects(),
					new MultisetRuleObjects(), rate, false, durationrate));
			// add association to the environment
			Grid.assocToEnvironment("EventRule" + i);

		}

	}

	/**
	 * check whether a specific variation is used in any generic rule
	 * @param myVar the Id of the variation to be checked 
	 * @return true if the variation is used in a generic rule, and false otherwise
	 */
	static boolean isUsingThisVar(String myVar) {
		Iterator it = tableGenRules.iterator();
		GenericRule gent;
		while (it.hasNext()) {
			gent = (GenericRule) it.next();
			if (gent.hasVariation(myVar)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * check whether an object is belonged to of a generic rule
	 * @param myObject  Id of the object to be checked
	 * @return true if the object relates to a generic rule, and false otherwise
	 */
	static boolean isHavingThisObject(String myObject) {
		Iterator it = tableGenRules.iterator();
		GenericRule gent;
		while (it.hasNext()) {
			gent = (GenericRule) it.next();
			if (gent.isHavingThisObject(myObject)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * check whether a specific constant is used in any generic rule
	 * @param myConst ID of the constant to be checked.
	 * @return true if the constant is used in a generic rule, and false otherwise
	 */
	static boolean isUsingThisConst(String myConst) {
		Iterator it = tableGenRules.iterator();
		GenericRule gent;
		while (it.hasNext()) {
			gent = (GenericRule) it.next();
			if (gent.isUsingThisConst(myConst)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * check whether a specific region is used in any generic rule
	 * @param regid ID of the region to be checked.
	 * @return true if the region is used in a generic rule, and false otherwise
	 */
	static boolean isUsingThisRegion(String regid) {
		Iterator it = tableGenRules.iterator();
		GenericRule gent;
		while (it.hasNext()) {
			gent = (GenericRule) it.next();
			if (gent.isUsingThisRegion(regid)) {
				return (true);
			}
		}
		return (false);
	}

	/**
	 * check and return position of a generic rule in the table
	 * @param s ID of a generic rule to be checked.
	 * @return position of the generic rule in the table (return -1 if the rule is not found in the table)
	 */
	static int isUsedGenRule(String s) {
		try {
			int n = tableGenRules.size();
			GenericRule gent;
			for (int i = 0; i < n; i++) {
				gent = tableGenRules.get(i);
				if (gent.thisIdisMyInstance(s)) {
					return (i);
				}
			}
			return (-1);
		} catch (Exception e) {
			return (-1);
		}
	}

}
