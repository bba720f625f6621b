/*
 * Expands one rule template into concrete rules. The template's reactant, product, promoter and
 * inhibitor lists, rate, duration rate and association are strings that may refer to variables and
 * constants. A CombinationGenerator built from the rule's variables is walked with moreCombination
 * and nextCombination. For each combination, getString, getInteger and getDouble rewrite a string
 * through the generator and then through ConstantTable. generateActualRules passes the results to
 * RuleTable and Grid, rawRules returns them as positional arrays, and the query methods walk the
 * same combinations to find which constants, regions or objects the template uses.
 */
import java.util.ArrayList;
import java.util.Iterator;

public class GenericRule {

// a rule is coded like:
//	id [Reactants] / [products] / [promoters] / [inhibitors] / rate / rate duration
// components are encoded as: (objid, quantity, position)
// associations:
//		global: in the environment
//		all: in all regions
//		[...]: local association
//		otherwise in the region given

    private static final Exception InterpretingErrorException = new InterpretingErrorException();
	private	String id; 
	/**
	 * Each entry is a String[] of (object id, quantity, position), as in the header; the same
	 * layout holds for products, promoters and inhibitors.
	 */
	private	ArrayList<String[]> reactants; // left-hand side
	private	ArrayList<String[]> products; // right-hand side
	private ArrayList<String[]> promoters;
	private ArrayList<String[]> inhibitors;
	private String rate;
	private String durationrate;
        /**
         * When true, the duration is flagged as exponential; isSimpleRule then reports false even
         * if both rates are "1".
         */
        private boolean durationexpon;
	private String assoc; // direct association
	private ArrayList<Variable> variables;
	private String descr;
	private	boolean enabled;
        /**
         * Default association, used by the no-argument constructor and returned by getAssociations
         * in place of null.
         */
        static String emptyAssoc = "none";
        
        /**
         * Only stored and returned through setCounter and getCounter; nothing else here reads it.
         */
        long counter = 0;

        GenericRule() {
                // getNewId probes GenericRuleTable, so a fresh rule gets the first unused
                // "emptyruleN" name; with rate and duration "1" and no exponent, a new rule counts
                // as simple.
                id = getNewId();
		rate = "1";
		durationrate = "1";
                durationexpon = false;
		reactants = new ArrayList<String[]>();
		products = new ArrayList<String[]>();
		promoters = new ArrayList<String[]>();
		inhibitors = new ArrayList<String[]>();
		variables = new ArrayList<Variable>();
                assoc = emptyAssoc;
		descr = "";
		enabled = true;
	}

	GenericRule(String id, ArrayList<Variable> variables, String rate, String durationrate, boolean durationexpon, ArrayList<String[]> reactants, ArrayList<String[]> products, ArrayList<String[]> promoters, ArrayList<String[]> inhibitors, String assoc, String descr, boolean enabled) {
		// The lists are stored as given, not copied, so later changes the caller makes to them
		// show up in this rule.
		this.id = id;
		this.variables = variables;
		this.rate = rate;
                this.durationexpon = durationexpon;
		this.durationrate = durationrate;
		this.reactants = reactants;
		this.products = products;
		this.promoters = promoters;
		this.inhibitors = inhibitors;
		this.assoc = assoc;
		this.descr = descr;
		this.enabled = enabled;
	}

	String getId() {
		return id;
	}
	
	void setId(String newid){
		id = newid;
	}

	String getDesc() {
		return descr;
	}
	
	void setDesc(String descr){
		this.descr = descr;
	}

	int getVarsCount() {
		return variables.size();
	}

	String getOneVar(int i) {
		return variables.get(i).varId;
	}

        String getVarRangeId(int i) {
                return variables.get(i).variation.getId();
        }

	int getVarRangeLength(int r) {
		return variables.get(r).variation.getRangeLength();
	}

	void setCounter(long num){
		counter = num;
	}

	long getCounter(){
		return counter;
	}

	boolean getDurationExpon(){
		return durationexpon;
	}

	boolean isEnabled() {
		return enabled;
	}

	void setEnabled(boolean b) {
		enabled = b;
	}

	String getRate() {
		return rate;
	}

	String getDurationRate() {
		return durationrate;
	}

        /**
         * True when the duration rate is the reciprocal of the rate. For example, rate "2" and
         * duration "0.5" give |0.5*2 - 1| = 0, below 1e-6, so the result is true.
         */
        boolean durationFromRate() {
            // The pair "infinity"/"0" is matched textually before any numeric interpretation, so
            // it counts as reciprocal.
            if (rate.equals("infinity") && durationrate.equals("0"))
                return true;
            try {
                double dif = Math.abs( ConstantTable.interpretValueRec(durationrate)
                                        * ConstantTable.interpretValueRec(rate) - 1);
                return (dif < 1e-6);
            } catch (Exception e) {
                return false;
            }
        }

	void setRate(String s) {
		rate = s;
	}

	void setDurationRate(String s, boolean exp) {
		durationrate = s;
                durationexpon = exp;
	}

	ArrayList<String[]> getReactants() {
		return reactants;
	}

	void setReactants(ArrayList<String[]> r) {
		reactants = r;
	}

	ArrayList<String[]> getProducts() {
		return products;
	}

	void setProducts(ArrayList<String[]> p) {
		products = p;
	}
	
	ArrayList<String[]> getPromoters() {
		return promoters;
	}

	ArrayList<String[]> getInhibitors() {
		return inhibitors;
	}

	String getAssociations() {
                if (assoc == null)
                    return emptyAssoc;
		return assoc;
	}

	void setAssociations(String assoc) {
		this.assoc = assoc;
	}

        /**
         * Unlike getAssociations, this reads the field directly, so the "none" substitution for
         * null does not apply here.
         */
        ArrayList<String> getAllCombAssoc() {
                return getAllCombinationStrings(assoc);
        }

	void addOneVariable(String newVar, String varId) {
		variables.add(new Variable(newVar, varId));
	}

	/**
	 * Replaces the variable at index n in place; the index must already exist in the list.
	 */
	void updateOneVariable(int n, String newVar, String varId) {
		variables.set(n, new Variable(newVar, varId));
	}

        /**
         * Removing shifts every later variable down one index, which changes the indexes used by
         * getOneVar and getVarRangeLength.
         */
        void deleteOneVariable(int n) {
		variables.remove(n);
	}

	String getRemark() {
		return descr;
	}

	/**
	 * Linear scan comparing each variable's range id with myVar; the first match wins.
	 */
	boolean hasVariation(String myVar) {
		int m = getVarsCount();
		for (int j = 0; j < m; j++) {
			if (getVarRangeId(j).equals(myVar)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Tries every combination of the rule's variables and reports whether myVar appears as a
	 * substring anywhere in the four lists or the rate, so a name contained in a longer name also
	 * matches.
	 */
	boolean isUsingThisConst(String myVar) {
//    again a combination of variables
		CombinationGenerator combi = new CombinationGenerator(variables);
		while (combi.moreCombination) {
			if (constInMultiset(reactants, myVar, combi)) {
				return true;
			}
			if (constInMultiset(products, myVar, combi)) {
				return true;
			}
			if (constInMultiset(promoters, myVar, combi)) {
				return true;
			}
			if (constInMultiset(inhibitors, myVar, combi)) {
				return true;
			}
			if (constInString(rate, myVar, combi)) {
				return true;
			}
			combi.nextCombination();
		}
		return false;
	}

	/**
	 * Resolves the association once per combination and compares it exactly with regid; any error
	 * while resolving yields false.
	 */
	boolean isUsingThisRegion(String regid) {
            try {
            CombinationGenerator combi = new CombinationGenerator(variables);
            while (combi.moreCombination) {
                String assocstr = getAssocString(assoc, combi);
                if (assocstr.equals(regid))
                    return true;
                combi.nextCombination();
            }
            return false;
            } catch (Exception e) {
                return false;
            }
	}

	/**
	 * Each entry's id, quantity and position is tested three ways: as written, as rewritten by
	 * combi, and as fully resolved by getString including constants. Any match ends the scan.
	 */
	private boolean constInMultiset(ArrayList<String[]> p, String myObject, CombinationGenerator combi) {
            try {
		if (p == null) {
			return false;
		}
		Iterator iter = p.iterator();
		while (iter.hasNext()) {
			String[] objd = (String[]) iter.next();
			if (objd == null) {
				return false;
			}
			if (objd[0].contains(myObject)) {
				return true;
			}
			String s = combi.getCombination(objd[0]);
			if (s.contains(myObject)) {
				return true;
			}
			s = getString(objd[0], objd[0], combi); // 1st entry = comp id
			if (s.contains(myObject)) {
				return true;
			}
			if (objd[0].contains(myObject)) {
				return true;
			}
			s = combi.getCombination(objd[1]);
			if (s.contains(myObject)) {
				return true;
			}
			s = getString(objd[1], objd[1], combi); // 2nd entry = quantity
			if (s.contains(myObject)) {
				return true;
			}
			if (objd[2].contains(myObject)) {
				return true;
			}
			s = combi.getCombination(objd[2]);
			if (s.contains(myObject)) {
				return true;
			}
			s = getString(objd[2], objd[2], combi); // 3rd entry = position
			if (s.contains(myObject)) {
				return true;
			}
		}
		return false;
            } catch (Exception e) {
                return false;
            }
	}

	private boolean constInString(String p, String myObject, CombinationGenerator combi) {
            try {
		if (p == null) {
			return false;
		}
		if (p.contains(myObject)) {
			return true;
		}
		String s = combi.getCombination(p);
		if (s.contains(myObject)) {
			return true;
		}
		s = getString(p, p, combi);
		if (s.contains(myObject)) {
			return true;
		}
		return false;
            } catch (Exception e) {
                return false;
            }
	}

	/**
	 * Unlike isUsingThisConst, an object matches only when its fully resolved id equals myObject
	 * exactly, for some combination.
	 */
	boolean isHavingThisObject(String myObject) {
            CombinationGenerator combi = new CombinationGenerator(variables);
            while (combi.moreCombination) {
		if (objInMultiset(reactants, myObject, combi)) {
			return true;
		}
		if (objInMultiset(products, myObject, combi)) {
			return true;
		}
		if (objInMultiset(promoters, myObject, combi)) {
			return true;
		}
		if (objInMultiset(inhibitors, myObject, combi)) {
			return true;
		}
                combi.nextCombination();
            }
            return false;
	}

	/**
	 * Only the first field (object id) is resolved and compared; quantities and positions are
	 * ignored.
	 */
	private boolean objInMultiset(ArrayList<String[]> p, String myObject, CombinationGenerator combi) {
            try {
		if (p == null) {
			return false;
		}
		Iterator iter = p.iterator();
		while (iter.hasNext()) {
			String[] objd = (String[]) iter.next();
			if (objd == null) {
				return false;
			}
			String s = getString(objd[0], objd[0], combi); // 1st entry = object id
			if (s.equals(myObject)) {
				return true;
			}
		}
		return false;
            } catch (Exception e) {
                return false;
            }
	}

        /**
         * Concatenates "(id,quantity)" for each reactant as written, dropping the position. For
         * example, reactants a×2 and b×1 give "(a,2)(b,1)"; an empty list gives "".
         */
        String getReactantsAsMs() {
            String str = "";
            for (String[] v: reactants)
               str += "(" + v[0] + "," + v[1] + ")";
            return str;
        }

	/**
	 * Plain substring search over the raw strings, without expanding variable combinations.
	 */
	boolean containString(String s) {
		if (containString(reactants, s)) {
			return true;
		}
		if (containString(products, s)) {
			return true;
		}
		if (containString(promoters, s)) {
			return true;
		}
		if (containString(inhibitors, s)) {
			return true;
		}
		if (containString(rate, s)) {
			return true;
		}
		return false;
	}

	/**
	 * Checks every field of every entry, including the position field.
	 */
	boolean containString(ArrayList<String[]> v, String s) {
		for (String[] w : v) {
			for (int j = 0; j < w.length; j++) {
				if (w[j].contains(s)) {
					return true;
				}
			}
		}
		return false;
	}

	boolean containString(String t, String s) {
		if (t.contains(s)) {
			return true;
		}
		return false;
	}


	/**
	 * True if any combination of the variables turns this rule's id template into exactly strId.
	 */
	boolean thisIdisMyInstance(String strId) throws Exception {
		CombinationGenerator combi = new CombinationGenerator(variables);
		while (combi.moreCombination) {
			String ruleId = combi.getCombination(this.id);
			if (ruleId.equals(strId)) {
				return true;
			}
			combi.nextCombination();
		}
		return false;
	}

	/**
	 * For each combination, one concrete rule is built: its id is rewritten, rate and duration
	 * default to 1 when empty, the four multisets are resolved, and the rule is added to RuleTable
	 * under genRuleNo. Its association is then registered with Grid.
	 */
	void generateActualRules(int genRuleNo) throws Exception {
            CombinationGenerator combi = new CombinationGenerator(variables);
            while (combi.moreCombination) {
		final String ruleid = combi.getCombination(id);
                double r = (getDouble(rate, 1, combi));
                double rdur = (getDouble(durationrate, 1, combi));
		MultisetRuleObjects[] comp = getRuleComponents(combi);
		RuleTable.addRule(new Rule(ruleid, genRuleNo, comp[0], comp[1], comp[2], comp[3], r, durationexpon, rdur));
		// The association is resolved per combination, so a region name containing a variable can
		// differ between instances; an empty association gives null, which registers nothing.
		setMembraneAssociations(ruleid, getAssocString(null,combi));
		combi.nextCombination();
            } // while
	}

        // Builds the single rule of an event, without variable combinations;
        // the rule id itself is added as a reactant.
	void generateActualEventRules() throws Exception {
            // An empty variable list is used here; the rule's own strings are still passed through
            // getString for each component.
            CombinationGenerator combi = new CombinationGenerator(new ArrayList<Variable>());
            String ruleid = id;
            double r, rdur;
            // The rate and the duration rate are evaluated as the generic rules' are, so the
            // default duration "1/(rate)" and constant names work.
            r = getDouble(rate, 1, combi);
            rdur = getDouble(durationrate, 1, combi);
            MultisetRuleObjects[] comp = getRuleComponents(combi);
            // Adding the rule id as a reactant with quantity 1 means each firing consumes one copy
            // of that id object.
            comp[0].addObjects(new RuleObject(id, 1));
            RuleTable.addRule(new Rule(ruleid, -1, comp[0], comp[1], comp[2], comp[3], r, durationexpon, rdur));
            // The association is passed unresolved, unlike generateActualRules.
            setMembraneAssociations(ruleid, assoc);
	}
 
	/**
	 * Order is fixed: reactants, products, promoters, inhibitors. Callers index comp[0] through
	 * comp[3] in that order.
	 */
	MultisetRuleObjects[] getRuleComponents(CombinationGenerator combi) throws Exception {
		return new MultisetRuleObjects[]{
                            getMultisetRuleObjects(reactants, combi),
                            getMultisetRuleObjects(products, combi),
                            getMultisetRuleObjects(promoters, combi),
                            getMultisetRuleObjects(inhibitors, combi)};
	}

	/**
	 * Returns one array per combination: a parameter multiset followed by the reactant, product,
	 * promoter and inhibitor multisets.
	 */
	ArrayList<RawMultisetObjects[]> rawRules() throws Exception {
            ArrayList<RawMultisetObjects[]> myRules = new ArrayList<RawMultisetObjects[]>();
            CombinationGenerator combi = new CombinationGenerator(variables);
            while (combi.moreCombination) {
		String ruleid = combi.getCombination(id);
		double r = (getDouble(rate, 1, combi));
		double rdur = (getDouble(durationrate, 1, combi));
		RawMultisetObjects par = new RawMultisetObjects();
                // The parameter entries are positional, each with quantity -1: rule id, rate,
                // duration rate, exponential flag, association.
                par.addObjects(new RawRuleObjects(ruleid, -1));
                par.addObjects(new RawRuleObjects(r+"", -1));
                String asoc1 = getAssocString("",combi);
                par.addObjects(new RawRuleObjects(rdur+"", -1));
                par.addObjects(new RawRuleObjects(durationexpon+"", -1));
                par.addObjects(new RawRuleObjects(asoc1, -1));
		RawMultisetObjects m1, m2, m3, m4;
		m1 = getRawMultisetObjects(reactants, combi);
		m2 = getRawMultisetObjects(products, combi);
		m3 = getRawMultisetObjects(promoters, combi);
		m4 = getRawMultisetObjects(inhibitors, combi);
                myRules.add(new RawMultisetObjects[]{par, m1, m2, m3, m4});
                combi.nextCombination();
            }
            return myRules;
	}

	/**
	 * Compares strings literally, so a rate written as "1.0" or as a constant worth 1 is not
	 * treated as simple.
	 */
	boolean isSimpleRule() {
		if (!(rate.equals("1"))) {
			return false;
		}
                if (durationexpon) {
                    return false;
                }
		if (!(durationrate.equals("1"))) {
			return false;
		}
		return true;
	}

	/**
	 * A null regid registers nothing. "global" and "all" are matched before the '[' prefix test;
	 * any other value is taken as a region id.
	 */
	private void setMembraneAssociations(String ruleid, String regid) throws Exception {
            if (regid == null)
                return;
            if (regid.equals("global")) {
                Grid.assocToEnvironment(ruleid);
                return;
            }
            if (regid.equals("all")) {
                Grid.assocToAll(ruleid);
                return;
            }
            if (regid.charAt(0)=='[') {
                Grid.assocToLocal(ruleid, regid);
                return;
            }
            Grid.assocToRegion(ruleid, regid); // normal case: region id is given
	} // setMembraneAssociations

	/**
	 * Builds a plain multiset from the id and quantity fields only. Quantity defaults to 1 when
	 * empty, and entries resolving to zero or less are left out.
	 */
	private MultisetObjects getMultisetObjects(ArrayList<String[]> r, CombinationGenerator combi) throws Exception {
            MultisetObjects objs = new MultisetObjects(); // multiset template
            if (r == null) {
                return objs;
            }
            for (String[] v : r) {
                String id = getString(v[0], "", combi);
                int quant = getInteger(v[1], 1, combi);
                if (quant > 0) {
                    objs.addObjects(id, quant);
                }
            }
            return objs;
	}


	/**
	 * Same id and position decoding as getMultisetRuleObjects, but it produces raw objects and
	 * accepts entries without a position field.
	 */
	private RawMultisetObjects getRawMultisetObjects(ArrayList<String[]> objects, CombinationGenerator combi) throws Exception {
            RawMultisetObjects objs = new RawMultisetObjects(); // multiset template
            if (objects == null) {
                return objs;
            }
            for (String[] v : objects) {
                String id;
// ids of the form a:b or a:(b,c)
                if (v[0].contains(":")) {
                    // For "a:(b,c)", splitting on ':' gives "a" and "(b,c)"; the parentheses
                    // (or the brackets of an absolute "a:[b,c]") are stripped and the text is
                    // split on ','. Each part is resolved and the id is rebuilt as "A:(B,C)" (or
                    // "A:[B,C]"). For "a:b", both halves are resolved and rejoined with ':'.
                    String[] vv1 = v[0].split(":");
                    if (vv1[1].contains(",")) {
                        boolean abs = vv1[1].startsWith("[") && vv1[1].endsWith("]");
                        String[] vv2 = (abs ? vv1[1].substring(1, vv1[1].length() - 1)
                                        : vv1[1].replace("(", "").replace(")", "")).split(",");
                        id = getString(vv1[0], "", combi)
                                        + (abs ? ":[" : ":(")
                                        + getString(vv2[0], "", combi)
                                        + "," + getString(vv2[1], "", combi)
                                        + (abs ? "]" : ")");
                    } else {
                        id = getString(vv1[0], "", combi)
                                        + ":" + getString(vv1[1], "", combi);
                    }
                } else {
                    id = getString(v[0], "", combi); // 1st entry = object id
                }
// quantity
                int quant = getInteger(v[1], 1, combi);
                // A quantity of zero or less, possibly after resolving a variable or constant,
                // drops the entry entirely.
                if (quant <= 0) {
                    continue;
                }
                if (v.length == 3) {
                    String addr = v[2];
                    // Position codes: "" means no position and "0" means global. Two
                    // space-separated tokens make a linked object whose second token is resolved.
                    // Three tokens are read as a kind followed by row and column.
                    if (addr.equals("")) {
                        objs.addObjects(new RawRuleObjects(id, quant));
                    } else {
                        if (addr.equals("0")) {
                            objs.addObjects(new RawRuleGlobalObjects(id, quant));
                        } else {
                            String[] locc = addr.split(" ");
                            if (locc.length == 2) {
                                objs.addObjects(new RawRuleLinkedObjects(id, quant, getString(locc[1], "", combi)));
                            } else {
                                // Row and column default to -1 when empty, which fails the
                                // absolute test below.
                                int rval = getInteger(locc[1], -1, combi);
                                int cval = getInteger(locc[2], -1, combi);
                                // For example, "1 2 3" gives an absolute position at row 2, column
                                // 3. "2 0 1" gives a relative offset, because the column is
                                // non-zero. "2 0 0" has no offset and falls back to a plain
                                // object.
                                if ((locc[0].equals("1")) && (rval >= 0) && (cval >= 0)) {
                                    objs.addObjects(new RawRuleAbsoluteObjects(id, quant, rval, cval));
                                } else {
                                    if ((locc[0].equals("2")) && ((rval != 0) || (cval != 0))) {
                                        objs.addObjects(new RawRuleLocalObjects(id, quant, rval, cval));
                                    } else {
                                        if (quant > 0)
                                            objs.addObjects(new RawRuleObjects(id, quant));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (quant > 0)
                        objs.addObjects(new RawRuleObjects(id, quant));
                }
            }
            return objs;
	} // getRawMultisetObjects

        /**
         * Resolves one multiset of rule objects for the current combination. Every entry must have
         * the position field at index 2.
         */
        MultisetRuleObjects getMultisetRuleObjects(ArrayList<String[]> objects, CombinationGenerator combi) throws Exception {
            MultisetRuleObjects objs = new MultisetRuleObjects(); // multiset template
            if (objects == null) {
                return objs;
            }
            for (String[] v : objects) {
                String id;
// ids of the form a:b or a:(b,c)
                if (v[0].contains(":")) {
                    String[] vv1 = v[0].split(":");
                    if (vv1[1].contains(",")) {
                        boolean abs = vv1[1].startsWith("[") && vv1[1].endsWith("]");
                        String[] vv2 = (abs ? vv1[1].substring(1, vv1[1].length() - 1)
                                        : vv1[1].replace("(", "").replace(")", "")).split(",");
                        id = getString(vv1[0], "", combi)
                                        + (abs ? ":[" : ":(")
                                        + getString(vv2[0], "", combi)
                                        + "," + getString(vv2[1], "", combi)
                                        + (abs ? "]" : ")");
                    } else {
                        id = getString(vv1[0], "", combi)
                                        + ":" + getString(vv1[1], "", combi);
                    }
                } else
                    id = getString(v[0], "", combi);        // 1st entry = object id
// quantity
                int quant = getInteger(v[1], 1, combi);
                if (quant <= 0) {
                    continue;
                }
                String addr = v[2];
                if (addr.equals("")) {
                    objs.addObjects(new RuleObject(id, quant));
                } else {
                    if (addr.equals("0")) {
                        objs.addObjects(new GlobalPosRuleObject(id, quant));
                    } else {
                        // The position string is decoded with the same rules as in
                        // getRawMultisetObjects: linked for two tokens, and absolute or relative
                        // for three, depending on the first token.
                        String[] locc = addr.split(" ");
                        if (locc.length == 2) {
                            objs.addObjects(new LinkedPosRuleObject(id, quant, getString(locc[1], "", combi)));
                        } else {
                            int rval = getInteger(locc[1], -1, combi);
                            int cval = getInteger(locc[2], -1, combi);
                            if ((locc[0].equals("1")) && (rval >= 0) && (cval >= 0)) {
                                objs.addObjects(new AbsolutePosRuleObject(id, quant, rval, cval));
                            } else {
                                if ((locc[0].equals("2")) && ((rval != 0) || (cval != 0))) {
                                    objs.addObjects(new RelativePosRuleObject(id, quant, rval, cval));
                                } else {
                                    // A zero relative offset, or an unrecognised kind, is treated
                                    // as having no position.
                                    objs.addObjects(new RuleObject(id, quant));
                                }
                            }
                        }
                    }
                }
            }
            return objs;
	} // getMultisetRuleObjects

        // Returns the string for every combination of variables, or the string
        // itself when it contains no variable.
	ArrayList<String> getAllCombinationStrings(String toEval) {
		// Strings without a "[varId]" reference are returned once as they are. Otherwise there is
		// one entry per combination, so for variable i with three values, "r[i]" yields three
		// strings.
		ArrayList<String> all = new ArrayList<String>();
                if (!hasVariable(toEval)) {
                    all.add(toEval);
                    return all;
                }
		CombinationGenerator combi = new CombinationGenerator(variables);
                while (combi.moreCombination) {
                        try {
                                all.add(getString(toEval, "", combi));
                        } catch (Exception e) {
                                Utils.prompt("fail in generating combination strings");
                        }
                        combi.nextCombination();
		}
		return all;
	}

        /**
         * A variable counts only when written in square brackets, e.g. "[i]"; a bare "i" is not
         * detected.
         */
        private boolean hasVariable(String s) {
                for (Variable v: variables)
                    if (s.contains("[" + v.varId + "]"))
                        return true;
                return false;
        }

	/**
	 * One value per combination, in generator order; an empty string yields -1 for every
	 * combination.
	 */
	ArrayList<Double> getAllCombinationDoubles(String toEval) throws NumberFormatException, Exception {
            CombinationGenerator combi = new CombinationGenerator(variables);
            ArrayList<Double> all = new ArrayList<Double>();
		while (combi.moreCombination) {
                    all.add(getDouble(toEval, -1, combi));
                    combi.nextCombination();
		}
                return all;
	}

	/*
	 * Get a usable double value from the expression, which may contain
	 * variations or constants.
	 */
        // if str is "" then just return val
private double getDouble(String str, double val, CombinationGenerator combi) throws NumberFormatException, Exception  {
            if (str.equals(""))
                return val;
            if (str!="") try {
                    // The string is first rewritten for the current combination. Only if that does
                    // not parse as a number is it handed to ConstantTable.
                    str = combi.getCombination(str) ;
                    val = (Double.parseDouble(str));
            } catch (Exception e) {
                    try {
                        val = ConstantTable.interpretValue(str);
                    } catch (NumberFormatException e1) {
                        Utils.prompt("Error in interpreting " + str);
                        throw InterpretingErrorException;
                    }
            }
            return val;
	} // double GET

	/*
	 * Get a usable integer value from the expression, which may contain
	 * variations or constants.
	 */
private int getInteger(String str, int val, CombinationGenerator combi) throws NumberFormatException, Exception {
            if (str.equals(""))
                return val;
            if (str!="") try {
                // As in getDouble; a constant's value is truncated to int by the cast, so 2.7
                // becomes 2.
                str = combi.getCombination(str) ;
                val = Integer.parseInt(str);
            } catch (Exception e) {
                try {
                    val = (int) ConstantTable.interpretValue(str);
                } catch (NumberFormatException e1) {
                    Utils.prompt("Error in interpreting " + str);
                    throw InterpretingErrorException;
                }
            }
            return val;
	} // int GET

	// A local association "[r,c]" is a cell, not a variable, and is passed as it is.
	String getAssocString(String def, CombinationGenerator combi) throws Exception {
		return assoc.startsWith("[") ? assoc : getString(assoc, def, combi);
	}

        // str may be attached to a variable
	String getString(String xstr, String def, CombinationGenerator combi) throws Exception {
            // Variables are substituted before constants, so a variable can expand into a constant
            // name that is then replaced.
            if (xstr.equals(""))
                return def;
		xstr = combi.getCombination(xstr);
		xstr = ConstantTable.getThisSubstitute(xstr) ; // replace constants
		return xstr;
	}

/**
 * Counts up from 1 until GenericRuleTable reports the name as unused (a negative result). If
 * emptyrule1 and emptyrule2 exist, the result is emptyrule3.
 */
private String getNewId() {
        String newName = "emptyrule" ;
        int i = 1;
        while (GenericRuleTable.isUsedGenRule(newName + i) >= 0)
            i++;
        newName = newName + i;
        return newName;
    }



} // class GenericRule
