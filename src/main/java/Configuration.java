/*
 * Runs a simulation and prints counts of the displayed objects to standard output. The constructor
 * must run first: it resets the grid, reads the running parameters from the XMLReader, and builds
 * the actual rules and the displayed-object list. simulateToStdOut then sets up the initial
 * configuration, membrane links and scheduled events. It alternates Grid.getCandidates with
 * Grid.executeReactions while the grid keeps running, printing a row whenever itsTimeToPrint
 * allows and once more at the end. Each row comes from configToArray: iteration number, scaled
 * time, then one count per displayed object.
 */
import java.util.ArrayList;

/**
 * A class for getting and printing current grid configuration.
 */

class Configuration {
  XMLReader reader;
  double nextTime;
  String[] titles;
  
  Configuration(XMLReader reader) throws Exception {
    this.reader = reader;
    Grid.initialize();
    reader.getSimulationParametersForRunning();
    GenericRuleTable.generateActualRules();
    DisplayObjectTable.setActualDisplayedObjects();
  }
  
  void simulateToStdOut() {
    initSimulation();
    Grid.getCandidates();
    // Rows store time as a whole number of slices. For example, with timeSlice 0.01 a time of
    // 0.537 becomes 53 and prints as 0.53.
    double timeScale = 1./SimulationPars.timeSlice;
    printHeader();
    while(Grid.stillRunning()){
      if(itsTimeToPrint(false)) printConfig(configToArray(timeScale));
      Grid.executeReactions();
      Grid.getCandidates();
    }
    printConfig(configToArray(timeScale)); // print at last reacting point.
  }
  
  void initSimulation(){
    ScenarioTable.setInitialConfig();
    RawLinkTable.setupMembraneLinks();
    reader.getObjectsOfScheduledEvents();
    Grid.initOmegaLists();
    nextTime = SimulationPars.starttview;
  }
  
  boolean itsTimeToPrint(boolean forced){
    // With simProgress off, only a forced call can go on to the schedule checks.
    if(!SimulationPars.simProgress && !forced) return false;
    if(SimulationPars.bytimeview) {
      // nextTime is stepped past the current time, so several skipped print points yield one row.
      // With nextTime 1, step 1 and time 3.5, one row prints and nextTime becomes 4.
      if(nextTime > Grid.currentTime) return false;
      do{
        nextTime += SimulationPars.steptview;
      } while(nextTime <= Grid.currentTime);
      return true;
    } else {
      // Prints once the iteration count reaches startview and sits a multiple of stepview past it;
      // for example, startview 10 and stepview 5 print at 10, 15, 20.
      if(SimulationPars.startview <= Grid.currentIter && (Grid.currentIter - SimulationPars.startview) % SimulationPars.stepview == 0) return true;
      return false;
    }
  }
  
  void printEndingReport(int iter, double currentTime){
    System.out.print("\n\nEnds at iter no: " + iter + "\ntime = " + Utils.plain5.format(currentTime) + "\n");
    // The reason is picked by checking the iteration limit first, then the time limit.
    if(iter >= SimulationPars.maxIter)
      System.out.println("Reason: exceeding iteration limit.");
    else if(currentTime >= SimulationPars.timeLimit)
      System.out.println("Reason: exceeding time limit.");
    else
      System.out.println("Reason: no more reaction.");
  }
  
  private void printHeader(){  
    titles = DisplayObjectTable.actualDataTitles();
    // titles is filled even in mode 0, because printConfig reads it there.
    if(SimulationPars.formatMode == 0) return;
    for(int i = 0; i < titles.length; i++){
      if(i > 0) System.out.print("\t");
      System.out.print(titles[i]);
    }
    System.out.println();
  }
  
  int getOutputWidth(){
    return DisplayObjectTable.getActualSize() + 2;
  }
  
  private void printConfig(int[] outData) {
    if(SimulationPars.formatMode == 0) {
      System.out.println("At t=" + Utils.plain5.format(outData[1] * SimulationPars.timeSlice) + ", (iter#" + outData[0] + "): ");
      for(int i = 2; i < outData.length; i++){
        if(outData[i] > 0){
          // Each title is split at " in " into object and place, and this mode prints only nonzero
          // counts as (object,count,place).
          String[] tmp = titles[i].split(" in ");
          System.out.print("(" + tmp[0] + "," + outData[i] + "," + tmp[1] + ")");
        }
      }
      System.out.println();
      return;
    }
    System.out.print(outData[0] + "\t" + Utils.plain5.format(outData[1] * SimulationPars.timeSlice));
    for(int i = 2; i < outData.length; i++){
      System.out.print("\t"); System.out.print(outData[i]);
    }
    System.out.println();
  }
  
  int[] configToArray(double timeScale){
    int nd = DisplayObjectTable.getActualSize();
    int[] outRow = new int[nd+2];
    outRow[0] = Grid.currentIter;
    outRow[1] = (int)(Grid.currentTime * timeScale);
    for(int i = 0; i < nd; i++){
      DisplayedObject dob = DisplayObjectTable.getActualObjects(i);
      int type = dob.getType();
      String id = dob.getId();
      int pos = Grid.objLookup(id);
      switch(type){
      case 0: // global
        outRow[i+2] = Grid.getGlobalObjectOccurence(pos);
        break;
      case 1: // all local membranes
        outRow[i+2] = Grid.getAllLocalObjectOccurence(pos);
        break;
      case 2: // region
        // A region count is the sum of the object's occurrences over the membrane of every cell in
        // the region.
        ArrayList<Cell> rcell = RegionTable.getRegion(dob.getRegionId()).getCellList();
        int ncel = rcell.size();
        outRow[i+2] = 0;
        for(int j = 0; j < ncel; j++){
          outRow[i+2] += rcell.get(j).getMembrane().getObjectOccurence(pos);
        }
        break;
      case 3: // single cell
        int[] p = dob.getLocal();
        outRow[i+2] = Grid.local[p[0]][p[1]].getObjectOccurence(pos);
        break;
      }
    }
    return outRow;
  }

}
