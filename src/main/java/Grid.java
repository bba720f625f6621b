import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;

/**
 * Defining Grid-based membrane computing system.
 *
 */
public class Grid {
	static Membrane[][] 	local;			// two dimensional array of local membranes 
	static Membrane		   	global;			// global membrane

	static int M = 0;			// column-wise dimension of membrane array
	static int N = 0;			// row-wise dimension of membrane array
	static String[] objAllTable;		// table of object name according to the 
									// list of sorted objects in object table
	static int objAllCount;			// total number of objects in the object table
	static int objEventCount;
	static ArrayList<Integer>[] objRule;		// list of object ids related to rules
	static boolean[] isALinkLookup;		// is it a Link?
	
	static double currentTime = 0.0;		// current time of simulation, currentEvent
	static int currentIter = 0;		// current number of reaction trials up to now
	static MembraneQueue mq;	// queue of membranes with reactions to be selected


	/**
	 * virtual constructor with a sequential algorithm
	 * @throws Exception to be propagated up the call chain.
	 */
	static void initialize() throws Exception{
		N=ConstantTable.numRows;
		M=ConstantTable.numCols;
		
		objAllTable=ObjectTable.getSortedObjectList();
		objAllCount=objAllTable.length;
		objEventCount=ObjectTable.getEventObjectsCount();

		objRule=(ArrayList<Integer>[]) (new ArrayList[objAllCount]);
		isALinkLookup=new boolean[objAllCount];
		
		int i;
		for(i=0; i<objAllCount; i++){ 
			objRule[i]=new ArrayList<Integer>();
			isALinkLookup[i]= (RawLinkTable.lookup(objAllTable[i])>=0);
		}
     
		int j;
		local=null;
		global=null;
		local = new Membrane[N][M];
		global = new Membrane();
			
		for(i=0; i<N; i++){
			for (j=0; j<M; j++){
				local[i][j] = new Membrane(i,j);
			}
		}
	}
	
	
	/**
	 * reset contents of all membranes (emptying all membranes)
	 *
	 */
	static void makeAllEmpty(){
		global.emptying();		
		for(int i=0; i<N; i++){
			for (int j=0; j<M; j++){
				local[i][j].emptying();
			}
		}
	}
	
	/**
	 * get the object id at position i of the object table
	 * @param i position of the object in the object table
	 * @return the object id at position i in the object table
	 */
	static String objId(int i){
		if (i>=0 && i<objAllCount){
			return objAllTable[i];			
		}
		System.out.println("hahahaha");
		return null;
	}
	
	/**
	 * link the object no objNo to the rule ruleNo
	 * @param ruleNo 	rule number
	 * @param objNo 	object number
	 */
	static void setObjRule(int ruleNo, int objNo){
		objRule[objNo].add(ruleNo);
	}
	
	/**
	 * perform binary search on the sorted object names to find a specific object given its object id. 
	 * @param id 	id of the object
	 * @return 	position of the object in the object table (-1 if not found)
	 */
	static int objLookup(String id){
		int left = 0;
		int right = objAllCount - 1;		
		int mid,v;
		
		while ( left <= right ) {
		    mid = (left + right) / 2;
		    v=id.compareTo(objAllTable[mid]);
		    
		    if (v==0){
		    	return(mid);
		    }
		    if  (v<0) {
		    	right = mid - 1;
		    } else {
		    	left = mid + 1;
		    }
		}
		return (-1);
	}
	
	/**
	 * get number of a specific object in the global membrane.
	 * @param n number of the object to be checked 
	 * @return number of a specific object in the global membrane.
	 */
	static int getGlobalObjectOccurence(int n){
		return global.getObjectOccurence(n);
	}
	
	/**
	 * get total number of a specific object in all local membranes. 
	 * @param n number of the object to be checked
	 * @return total number of a specific object in all local membranes.
	 */
	static int getAllLocalObjectOccurence(int n){
		int sum=0;		
		for(int i=0; i<N; i++){
			for (int j=0; j<M; j++){
				sum+=local[i][j].getObjectOccurence(n);
			}
		}
		return sum;
	}	
		
	/**
	 * get total number of a specific object in all membrane
	 * @param id id of the object 
	 * @return total number of a specific object in all membrane
	 */
	static int getAllLocalOccurences(String id){
		int n=objLookup(id);
		int sum=0;		
		for(int i=0; i<N; i++){
			for (int j=0; j<M; j++){
				sum+=local[i][j].avail.occur(n)+local[i][j].commited.occur(n);
			}
		}
		return sum;
	}
	
	/**
	 * clear all clues along links
	 */
	static void clearLinks(){
		for(int i=0; i<N; i++){
			for (int j=0; j<M; j++){
				local[i][j].clearLinks();	
			}
		}
	}

	
	/** 
	 * check whether an object is a link (objects along links must be accompanied with clues)
	 * @param id id of the object to be checked
	 * @return true if the object is a link, and false otherwise
	 */
	static boolean isALink(String id){		
		return isALinkLookup[objLookup(id)];		 
	}
	
	/** 
	 * check whether the i-th object in the object table is a link (objects along links must be accompanied with clues)
	 * @param i position of the object in the object table
	 * @return true if the object is a link, and false otherwise 
	 */
	static boolean isALink(int i){		
		return isALinkLookup[i];		 
	}
	
	
	/**
	 * consolidate all clues along links (for all membranes)
	 *
	 */
	static void consolidateLinks(){
		for(int i=0; i<N; i++){
			for (int j=0; j<M; j++){
				local[i][j].consolidateLinks();	
			}
		}
	}
	

	
	/**
	 * attach a rule to all membrane
	 * @param id id of the rule
	 */
	static void assocToAll(String id){
		int v=RuleTable.lookup(id);
		for(int i=0; i<N; i++){
			for (int j=0; j<M; j++){
				local[i][j].addAssoc(v);				
			}
		}
	}

	
	/**
	 * attach a rule to a specific membrane membr
	 * @param id id of the rule  
	 * @param loc location of the membrane
	 */
	static void assocToLocal(String id, String loc){
		int v=RuleTable.lookup(id);
		String[] p=loc.replace("[","").replace("]","").split(",");
		local[Integer.parseInt(p[0])][Integer.parseInt(p[1])].addAssoc(v);		
	}

	
	/**
	 * attach a rule to the global membrane
	 * @param id  id of the rule 
	 */
	static void assocToEnvironment(String id){
		int v=RuleTable.lookup(id);
		global.addAssoc(v);				
	}
	
	
	/**
	 * attach a rule to all membrane within a specific region 
	 * @param id id of the rule
	 * @param regid id of the region
	 */
	static void assocToRegion(String id, String regid){
		int v=RuleTable.lookup(id);
		if (v<0){
			Utils.prompt("[Fatal Error] Unknown rule "+id);
		}
		RegionTable.getRegion(regid).setAssoc(local, v);	
	}

	
	/**
	 * attach a rule to a specific membrane
	 * @param id id of the rule 
	 * @param r  position of the membrane in the local membrane array
	 * @param c  position of the membrane in the local membrane array
	 */
	static void assocToMembrane(String id, int r, int c){
		if (r<0 || r>=N || c<0 || c>=M){
			Utils.prompt("[Fatal Error] outbound association.");
		} else {
			int v=RuleTable.lookup(id);
			local[r][c].addAssoc(v);
		}
	}
	
	
	/**
	 * obtain the membrane of a specific tag
	 * @param membr   string-based membrane ([E] or local array-based membrane)
	 * @return        the membrane of a specific tag
	 */
	static Membrane getMembrane(String membr){
  		if (membr.equals("[E]")) {				
  			return global;
		} 
  		
  		// the rest is [r,c] format
	  	String[] v=membr.replace("[", "").replace("]", "").split(",");
  		return local[Integer.parseInt(v[0])][Integer.parseInt(v[1])];

	}

	/**
	 * get a local membrane at row-colum index (r,c)
	 * @param r  position of the membrane in the local membrane array
	 * @param c  position of the membrane in the local membrane array
	 * @return the membrane at designated indexes
	 */
	static Membrane getAbsolute(int r, int c){
		try{
			return local[r][c];
		} catch (Exception e){
			return null; 
		}
	}
	
	/**
	 * get the global membrane
	 * @return  the global membrane
	 */
	static Membrane getGlobal(){
		return global;
	}
	
	// execute reactions used in the simulation
	/**
	 * execute all the reactions from the current event time up the earliest rect time
	 */
	static void executeReactions()
	{
		Membrane mem = mq.peekEarliest();
		currentTime = mem.earliest;
		double t = currentTime;
		double tmin = Double.MAX_VALUE;

		while (t <= currentTime) {
			double t1 = mem.executeItsReactions();
			if (t1 < tmin) {
				tmin = t1;
			}
			mem = mq.peekEarliest();
			t = mem.earliest;
		}
	}


	/**
	 * get all the reactions in which every membrane has influences for the next generation
	 */
	static void getCandidates()
	{
		// For each membrane, check for reactions to see whether each of them are able to react in this round
		global.getValidReactions();
		for (int i = 0; i < N; i++) {
			for (int j = 0; j < M; j++) {
				local[i][j].getValidReactions();
			}
		}
		currentIter++;
	}


	/**
	 * initialise 
	 */
	static void initOmegaLists()
	{
		currentTime = 0.0;	
		currentIter = 0;	
		
		global.initOmegaList();
		for (int i = 0; i < N; i++) {
			for (int j = 0; j < M; j++) {
				local[i][j].initOmegaList();
			}
		}

		mq = new MembraneQueue();
	}
	
	
	/**
	 * at least one of membrane containing OmegaList
	 * @return true if at least one of membrane containing OmegaList
	 */
	static boolean stillHasOmega()
	{
		if (global.omegas.count > 0) {
			return true;
		}
		
		for (int i = 0; i < N; i++) {
			for (int j = 0; j < M; j++) {
				if (local[i][j].omegas.count > 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * there are still possible reactions
	 * @return true if there are still possible reactions
	 */
	static boolean stillRunning()
	{
		return currentTime < SimulationPars.timeLimit && stillHasOmega() && currentIter < SimulationPars.maxIter;
	}
	
	/**
	 * obtain the contents of a membrane from the buffered reader
	 * @param v
	 * @param reader
	 */
	static void dumpConfigLoad(String v, BufferedReader reader) throws Exception{
		if (v.equals(global.id)){
			global.dumpMembraneLoad(reader);
		} else {
			String[] w=v.replace("[", "").replace("]", "").split(",");
			local[Integer.parseInt(w[0])][Integer.parseInt(w[1])].dumpMembraneLoad(reader);
		}		
	}

	/**
	 * local/global membrane configuration dump
	 * @param writer
	 */
	static void dumpConfig(Writer writer) throws Exception{
		global.dumpMembrane(writer);
		for(int i=0; i<N; i++){
			for (int j=0; j<M; j++){
		  local[i][j].dumpMembrane(writer);
			}
		}
	}
	
	// get all omega at the time less than t
	/**
	 * get all omega at the time less than t (for token tracking)
	 * @param t
	 * @return
	 */
	static OmegaList getOmegaBefore(double t){
		OmegaList ol=global.getOmegaBefore(t);
		for(int i=0; i<N; i++){
			for (int j=0; j<M; j++){
				ol.addList(local[i][j].getOmegaBefore(t));						
				}
		}
		return ol;
	}
	
	/**
	 * dump the contents of all omegalist for all membrane
	 * @param writer
	 * @throws Exception
	 */
	static void omegaTableDump(Writer writer) throws Exception{
		global.omegaTableDump(writer);
		for(int i=0; i<N; i++){
			for (int j=0; j<M; j++){
		  local[i][j].omegaTableDump(writer);
			}
		}
		
	}
	

	static void configurationDump(String fileName, String dirName ){
		Writer writer=null;
		File file;
		try{
			if (dirName.equals("")){
				file = new File(fileName);
			} else {
				file = new File(dirName+"/"+fileName);
			}
			writer=new BufferedWriter(new FileWriter(file));
			
			writer.write(currentTime+"\t"+currentIter+"\n");
			dumpConfig(writer);
			writer.write("endobj"+"\n");
			omegaTableDump(writer);
			writeGenericFreq(writer);
		
				
		} catch (FileNotFoundException e){
			System.out.println("File Not Found");
		} catch (IOException e){
            e.printStackTrace();
			System.out.println("IO Error when writing");
		} catch (Exception e){
			e.printStackTrace();
			System.out.println("Other Error when writing");
		} finally{
			try{
			if (writer!=null){
				writer.close();
			}
		}
		catch (IOException e){
				System.out.println("Error in closing after writing");
		} 		
	}
		
		
	}

	
	static void writeGenericFreq(Writer writer) throws Exception{
		int n = GenericRuleTable.getGenRuleCount();
		long[] freqGen = new long[n];

		// check counter of generic rule table
		int m=RuleTable.getCount();
		for (int i = 0; i < m; i++) {
			int t = RuleTable.getGenericRuleNo(i);
			if (t >= 0) {
				freqGen[t] += RuleTable.getCounter(i);
			}
		}

		try {
			writer.write("Rulefreq\n"+n+"\n");
			for (int i = 0; i < n; i++) {
				writer.write(GenericRuleTable.getGenRule(i).getId() + "\t"
						+ (GenericRuleTable.getGenRule(i).getCounter() + freqGen[i]) + "\n");
			}
		} catch (Exception e) {
			throw e;
		}
	}
	
	
	static void configurationDumpLoad(String fileName, String dirName){
		BufferedReader reader=null;
		
		File file = new File(dirName+"/"+fileName);
		try{
			reader=new BufferedReader(new FileReader(file));
			initOmegaLists();
			String text=null; String[] v;
			text = reader.readLine();
			v=text.split("\t");
			currentTime=Double.parseDouble(v[0]);
			currentIter=Integer.parseInt(v[1]);
			
			// membrane
			boolean membr=true;
			makeAllEmpty();
			while (membr){
				text = reader.readLine();
				if (text == null){
					break;
				}
				if (text.equals("endobj")){
					membr=false;
				} else {
					dumpConfigLoad(text, reader);
				}
			}
			
			boolean fin =false;
			while (true){
				if (!fin){
				text = reader.readLine();
				if (!(text.equals("Rulefreq"))){		
					// omega list
					int num=Integer.parseInt(text);

				for (int i=0; i<num; i++){
					text = reader.readLine();
					if (text.isEmpty()) continue;
						v=text.split("\t");
						int ruleNo = Integer.parseInt(v[0]);
						double timestart = Double.parseDouble(v[1]);
						double timefin = Double.parseDouble(v[2]);
						int times = Integer.parseInt(v[3]);
						Membrane mem=getMembrane(v[4]);
						if ( (v.length==5) || v[5].equals("")){
							mem.omegas.add(new Omega(mem, ruleNo, timestart, timefin, times, null));	
						} else {
          
							String[] zz= v[5].replace(")(", "#").replace("(", "").replace(")", "").split("#");
							AssocLinkMembrane[] assoc = new AssocLinkMembrane[zz.length];
							for (int j=0; j<zz.length; j++){
								String[] z2=zz[j].replace("[", "").replace("]", "").split(",");
								assoc[j]=new AssocLinkMembrane(z2[0],local[Integer.parseInt(z2[1])][Integer.parseInt(z2[2])]);
							}
							mem.omegas.add(new Omega(mem, ruleNo, timestart, timefin, times, assoc));
					}
				  }
				} else {
					fin = true;
				}
				} 
				if (fin==true){
					text = reader.readLine();
					int num=Integer.parseInt(text);
					for (int i=0; i<num; i++){
						text = reader.readLine();
						if (text.isEmpty()) continue;
						v=text.split("\t");
						long fnum = Long.parseLong(v[1]);
						GenericRuleTable.setGenRulesCounter(i, fnum);
					}
					break;
				}
			}
		}catch (IOException e){
			Utils.prompt("Error in reading the configuration "+fileName+" -- "+e.getMessage());
		}catch (Exception e){
			Utils.prompt("Error in loading the configuration "+fileName+" -- "+e);
		}finally{
			try{
			if (reader!=null){
				reader.close();
		    }
			} catch (IOException e) {
				System.out.println("IO Error in closing after reading!");
					}
		}
		
	}
	
}
