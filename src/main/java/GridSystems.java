/**
 * GridSystems is the main class containing the main function for the simulator of membrane systems
 *
 */
class GridSystems {
  /**
   * Reads the XML file at the given path and runs the simulation. Any failure is caught and
   * printed here rather than rethrown.
   */
  GridSystems(String ConfigFile) {
    try {
      XMLReader reader = new XMLReader(ConfigFile);
          // All these reader calls finish before the Configuration is built from the same reader.
          reader.getObjectList();    // check object/state list
          reader.getEventObjectList();
          reader.getAliases();
          reader.getGenericRules();
          reader.getEventRules();
          reader.getScheduledEvents();
          reader.getDispObjectsList();
          reader.getInitialLinks();
          reader.getInitialConfiguration();          
			
          Configuration conf = new Configuration(reader);
          conf.simulateToStdOut();
      
          	} catch (TagReadingException e) {
          		// A tag error prints two parts: the failing tag text, then the message picked by
          		// its error type.
          		System.out.print("[Error in reading "+e.msg+"]:  ");
          		System.out.println(XMLReader.errorMessages(e.errType));
          	} catch (Exception e){
          		System.out.println("[Fatal Error] error in running the simulation!");
          		System.out.println(" "+ e.getMessage());
          	}
  
  }

  /*
  * The main function
  */
  public static void main(String[] argv) {
  	// With no argument, usage text is printed and the program exits with status 0.
  	if (argv.length==0){
  		System.out.println("**** Need an a Grid System in an XML formatted file as an argument!");
  		System.out.println("\nUsage: java GridSystems <file.xml>");
  		System.out.println("\nPlease read the documentation for input format.\n");
  		System.exit(0);
  	}
  	
  	// Only the first argument is used; any further arguments are ignored.
  	new GridSystems(argv[0]);
  }

}
