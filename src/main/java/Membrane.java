/*
 * Holds the state of one grid cell or of the environment: object counts split into available and
 * committed, links to other cells, the rules that may fire here and a table of scheduled reactions
 * (omegas). Each step, evaluateAllPossibleReactions finds applicable rules and splits them by
 * whether their combined demand fits the available objects. getNextValidReactions commits the
 * reactants of the fitting ones and resolves the rest by Gillespie selection, and
 * getValidReactions adds the result to the omega table. The earliest pending finish time is cached
 * in earliest, and whenever it changes the membrane's slot mqpos in the shared queue Grid.mq must
 * be repositioned. The dump methods write and read a tab-separated text form of the counts and
 * links.
 */
import java.io.BufferedReader;
import java.io.Writer;
import java.util.ArrayList;

class Membrane {

    /**
     * avail holds objects free for new reactions; commited holds objects reserved by scheduled
     * reactions until removeReactants consumes them.
     */
    MultisetObjects avail, commited;
    ArrayList<AssocRule> assocRule;
    String id;
    int r, c;
    LinkSetGroup links;
    OmegaList omegas;
    /**
     * Earliest finish time among pending reactions; MembraneQueue orders by this key, so any
     * change to it needs Grid.mq.reposition(mqpos).
     */
    double earliest = 0;
    /**
     * Current index of this membrane in Grid.mq's heap array, kept in step by MembraneQueue
     * whenever it moves the membrane.
     */
    int mqpos = 0;

    Membrane(int r, int c, String id) {
        this.r = r;
        this.c = c;
        this.id = id;
        this.assocRule = new ArrayList<>();
        avail = new MultisetObjects();
        commited = new MultisetObjects();
        links = new LinkSetGroup();
    }

    Membrane() {
        this(-1, -1, "[E]");  // environment membrane
    }

    /**
     * Grid cells are named from their coordinates, e.g. r=2, c=5 gives [2,5].
     */
    Membrane(int r, int c) {
        this(r, c, "[" + r + "," + c + "]");
    }
    
    /**
     * Resets objects, links and earliest but keeps the associated rules and the omega table; the
     * queue slot is not repositioned here.
     */
    void emptying() {
         avail = new MultisetObjects();
         commited = new MultisetObjects();
         links = new LinkSetGroup();   
         earliest = 0;
    }
    

    void addAssoc(int rule) {
        assocRule.add(new AssocRule(rule));
    }

    boolean hasRule() {
        return (assocRule.size() > 0);
    }

    void addLink(String id, int r, int c, int quant) {
        links.addLink(id, r, c, quant);
    }

    void addLink(String id, int r, int c, double quant) {
        links.addLink(id, r, c, quant);
    }

    LinkSet getLinkSet(String id) {
        return links.getLinkSet(id);
    }

    LinkItem[] getRandomizedSequenceLink(String id) {
        return links.getRandomizedSequenceLink(id);
    }

    String getId() {
        return id;
    }

    void clearLinks() {
        links = new LinkSetGroup();
    }

    /**
     * Each link set is consolidated and the returned number becomes the available count of the
     * object named by the link set's id, so links are also counted as objects.
     */
    void consolidateLinks() {
        for (LinkSet link : links.linksets) {
            int num = link.consolidate();
            avail.setObject(link.id, num);
        }
    }

    /**
     * Reserves n applications' worth of reactants by moving each count from avail to commited; the
     * total per object stays the same.
     */
    void availToCommited(MultisetRuleObjects reactants, int n) {
        avail.removeObjects(reactants, n);
        commited.addObjects(reactants, n);
    }

    /**
     * Collects reactions whose finish time is at or before t, inclusive; the membrane's own table
     * is left unchanged.
     */
    OmegaList getOmegaBefore(double t) {
        OmegaList ol = new OmegaList("");
        for (int i = 0; i < omegas.count; i++) {
            if (omegas.list[i].finishTime <= t) {
                ol.add(omegas.list[i]);
            }
        }
        return ol;
    }

    /**
     * Must run before getValidReactions or executeItsReactions, since both use omegas.
     */
    void initOmegaList() {
        omegas = new OmegaList("Omega Table for " + id);
        earliest = omegas.peekNextOmegaTime();
    }

    /**
     * Runs the reactions whose time has come and always repositions this membrane in the queue
     * with the new earliest time.
     */
    double executeItsReactions() {
        earliest = omegas.executeLastedReactions();
        Grid.mq.reposition(mqpos);
        return earliest;
    }

    /**
     * Writes nothing for an empty table; otherwise a count line, then one tab-separated line per
     * reaction: rule, start, finish, times, membrane id and link associations.
     */
    void omegaTableDump(Writer writer) throws Exception {
        int n = omegas.count;
        if (n == 0) {
            return;
        }
        writer.write(n + "\n");
        for (int i = 0; i < n; i++) {
            writer.write(omegas.list[i].ruleNo + "\t");
            writer.write(omegas.list[i].startTime + "\t");
            writer.write(omegas.list[i].finishTime + "\t");
            writer.write(omegas.list[i].times + "\t");
            writer.write(omegas.list[i].membrane.id + "\t");
            writer.write(omegas.list[i].linkMemAssocToString() + "\n");
        }

    }

    void getValidReactions() {
        omegas.addList(getNextValidReactions());
        // This local earliest shadows the field so old and new times can be compared; the heap is
        // touched only when they differ.
        double earliest = omegas.peekNextOmegaTime();
        if (earliest != this.earliest) {
            this.earliest = earliest;
            //need increase or decrease in pq
            Grid.mq.reposition(mqpos);
        }
    }

    //------------------------------------------
    //  Compute next applicable rules
    OmegaCandidates getNextValidReactions() {
        // oc[0] holds all candidates, oc[1] those without object conflicts, oc[2] those competing
        // for scarce objects.
        OmegaCandidates oc[] = evaluateAllPossibleReactions();

        // count1 is read before the loop because split copies are appended to oc[1]; they must not
        // be visited again, as their reactants were already committed with the original times.
        int count1 = oc[1].count;
        for (int i = 0; i < count1; i++) {
            Omega w = oc[1].list[i];
            availToCommited(RuleTable.reactantsOf(w.ruleNo), w.times);
            if (RuleTable.hasLink(w.ruleNo)) {
                w.linkmemassoc = RuleTable.getRandomLink(w.ruleNo, this);

                // A linked rule applied several times becomes that many single applications, each
                // with its own random link choice; e.g. times=3 leaves w at 1 and adds two copies.
                if (w.times > 1) {
                    //split it
                    int cnt = w.times;
                    w.times = 1;
                    for (int j = 1; j < cnt; j++) {
                        Omega w1 = w.duplicate();
                        w1.linkmemassoc = RuleTable.getRandomLink(w.ruleNo, this);
                        oc[1].add(w1);
                    }
                }
            }
        }

        // Conflicting candidates go through Gillespie selection for this membrane and are then
        // appended after the non-conflicting ones.
        if (oc[2].count > 0) {
            oc[2].selectionByGillespieSSA(this);
            oc[1].addList(oc[2]);
        }

        return oc[1];
    }

    OmegaCandidates[] evaluateAllPossibleReactions() {

        // Both arrays are indexed by object number: required sums demand over all applicable
        // rules, and deficit marks objects whose total demand exceeds what is available.
        int[] required = new int[Grid.objAllCount];
        boolean[] deficit = new boolean[Grid.objAllCount];
        OmegaCandidates candidates = new OmegaCandidates(id);

        for (AssocRule rule : assocRule) {
            // Each candidate starts and finishes at the current time here; times is how often the
            // rule can apply.
            int times = RuleTable.getNoOfApplicability(rule.ruleNo, this);
            if (times > 0
                    && RuleTable.constraintsOk(rule.ruleNo, this)
                    ) {

                candidates.add(new Omega(this, rule.ruleNo, Grid.currentTime, Grid.currentTime, times, null));

                MultisetRuleObjects reactants = RuleTable.reactantsOf(rule.ruleNo);
                int count = reactants.count;
                for (int i = 0; i < count; i++) {
                    RuleObject robj = reactants.objList[i];
                    // Demand is summed across rules: if rule A needs 2 of x three times (6) and
                    // rule B needs 1 of x twice, required reaches 8, and with 7 available x is
                    // marked in deficit.
                    required[robj.obj] += times * robj.quant;
                    if (required[robj.obj] > avail.occur(robj.obj)) {
                        deficit[robj.obj] = true;
                    }
                }
            }
        }


        OmegaCandidates ncc = new OmegaCandidates("ncc");
        OmegaCandidates cc = new OmegaCandidates("cc");

        // A second pass is needed because deficit is only final once all rules are summed; in the
        // example, rule A alone (6 of 7) fits but still lands in cc because x is in deficit.
        for (int i = 0; i < candidates.count; i++) {
            boolean isConflicted = false;
            MultisetRuleObjects reactants = RuleTable.reactantsOf(candidates.list[i].ruleNo);
            int count = reactants.count;
            for (int j = 0; j < count; j++) {
                RuleObject robj = reactants.objList[j];
                if (deficit[robj.obj]) {
                    isConflicted = true;
                    break;
                }
            }
            if (isConflicted) {
                cc.add(candidates.list[i]);
            } else {
                ncc.add(candidates.list[i]);
            }
        }


        return new OmegaCandidates[]{candidates, ncc, cc};
    }

    /**
     * Consumes reactants from commited. For objects that name a link, the link's weight drops by
     * the same amount, and the link set is removed once no copy remains in avail or commited.
     */
    void removeReactants(MultisetRuleObjects objects, int times) {
        int count = objects.count;
        for (int j = 0; j < count; j++) {
            RuleObject robj = objects.objList[j];
            commited.removeObjects(robj.obj, robj.quant, times);
            String objName = Grid.objAllTable[robj.obj];
            if (Grid.isALink(objName)) {
                links.increasePropLink(objName, -robj.quant * times);
                if (getObjectOccurence(robj.obj) == 0) {
                    links.removeLinkSet(objName);
                }
            }
        }
    }

    // Get neighbor membrane based on relative coordinate
    Membrane getNeighbor(int r, int c) {
        // r and c are offsets, e.g. (-1,0) from [2,5] asks Grid for cell (1,5).
        return Grid.getAbsolute(this.r + r, this.c + c);
    }

    int getObjectOccurence(int n) {
        return avail.occur(n) + commited.occur(n);
    }

//
// Dump/Load with file
    //
    void dumpMembrane(Writer writer) throws Exception {
        // Format: the membrane id line, then one 'object, available, committed' line per object
        // with any copies, then the link block and 'endm'. A membrane with no objects writes
        // nothing at all, not even its links.
        try {
            int t = 0;
            for (int k = 0; k < Grid.objAllCount; k++) {
                int availCount = avail.occur(k);
                int commitCount = commited.occur(k);
                if (availCount + commitCount > 0) {
                    if (t == 0) {
                        writer.write("" + id + "\n");
                    }
                    writer.write("" + k + "\t" + availCount + "\t" + commitCount + "\n");
                    t++;
                }
            }
            if (t > 0) {
                dumpLink(writer);
                writer.write("endm\n");
            }
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Reads the lines dumpMembrane writes after the id line and adds the counts to the existing
     * ones. When a links block appears, its links are read and the next line, the 'endm' written
     * after the block, is consumed before returning.
     */
    void dumpMembraneLoad(BufferedReader reader) throws Exception {
        try {
            String str;
            while ((str = reader.readLine()) != null) {
                if (str.equals("endm")) {
                    return;
                } else if (str.equals("links")) {
                    dumpLinkLoad(reader);
                    str = reader.readLine();
                    return;
                }
                String w[] = str.split("\t");
                int no = Integer.parseInt(w[0]);
                int av = Integer.parseInt(w[1]);
                int co = Integer.parseInt(w[2]);
                avail.addObjects(no, av);
                commited.addObjects(no, co);
            }
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Each link set writes 'count, sumprop, id' followed by count lines of 'r, c, prop'; null sets
     * are skipped, and a '-1 -1 -1' line ends the block only if a set was written.
     */
    void dumpLink(Writer writer) throws Exception {
        try {
            int t = 0;
            if (links != null) {
                for (LinkSet lset : links.linksets) {
                    if (lset == null) {
                        continue;
                    }
                    if (t == 0) {
                        writer.write("links\n");
                    }
                    writer.write("" + lset.count + "\t" + lset.sumprop + "\t" + lset.id + "\n");
                    t++;
                    for (int i = 0; i < lset.count; i++) {
                        LinkItem item = lset.linkitem[i];
                        writer.write("" + item.r + "\t" + item.c + "\t" + item.prop + "\n");
                    }
                }
            }
            if (t > 0) {
                writer.write("-1\t-1\t-1\n");
            }
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Reads until the '-1 -1 -1' terminator; each link item is re-added through addLink with its
     * weight, and the saved sumprop column is not read back.
     */
    void dumpLinkLoad(BufferedReader reader) throws Exception {
        try {
            String str;
            while (!(str = reader.readLine()).equals("-1\t-1\t-1")) {
                String w[] = str.split("\t");
                String linkid = w[2];
                int sz = Integer.parseInt(w[0]);
                for (int i = 0; i < sz; i++) {
                    str = reader.readLine();
                    w = str.split("\t");
                    int tr = Integer.parseInt(w[0]);
                    int tc = Integer.parseInt(w[1]);
                    double weight = Double.parseDouble(w[2]);
                    addLink(linkid, tr, tc, weight);
                }
            }
        } catch (Exception ex) {
            throw ex;
        }
    }

    //----------------------------------------------------------------------------------
    // Walks the rules of the object alongside the rules associated with this membrane,
    // both ordered by rule number, matching equal rule numbers.
    void setAssocRuleChecked(int obj) {
        int size1 = Grid.objRule[obj].size();
        int size2 = assocRule.size();
        for (int i = 0, j = 0; i < size1 && j < size2;) {
            int r = Grid.objRule[obj].get(i);
            AssocRule ar = assocRule.get(j);
            if (r == ar.ruleNo) {
                i++;
                j++;
            } else if (r < ar.ruleNo) {
                i++;
            } else {
                j++;
            }
        }

    }

    /**
     * Copies the objects and links, and puts the same AssocRule entries in a new list. The omega
     * table is shared, not copied, and mqpos and earliest keep their constructor defaults.
     */
    Membrane duplicate() {
        Membrane m = new Membrane(r, c);
        m.id = id;
        m.avail = avail.duplicate();
        m.commited = commited.duplicate();
        m.omegas = omegas;
        for (AssocRule rule : assocRule) {
            m.assocRule.add(rule);
        }
        m.links = links.duplicate();
        return m;
    }
}
