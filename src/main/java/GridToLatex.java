/**
 * Command-line entry that turns a grid system described in an XML file into a LaTeX document
 * printed to standard output. main stops when no file argument is given. The constructor runs each
 * XMLReader section loader in turn, then passes the filled reader to LatexWriter. A tag-reading
 * failure prints its message and error text. Any other exception is printed with a "No file"
 * prefix instead of propagating.
 */
public class GridToLatex {

    GridToLatex(String fileData) {
        try {
            XMLReader reader = new XMLReader(fileData);
            reader.getObjectList();
            reader.getEventObjectList();
            reader.getAliases();
            reader.getGenericRules();
            reader.getEventRules();
            reader.getScheduledEvents();
            reader.getDispObjectsList();
            reader.getInitialLinks();
            reader.getInitialConfiguration();
            reader.getSimulationParametersForRunning();
          
            System.out.println(LatexWriter.getLaTEX(reader));

        } catch (TagReadingException e) {
            System.out.print("[Error in reading " + e.msg + "]:  ");
            System.out.println(XMLReader.errorMessages(e.errType));
        } catch (Exception e) {
            System.out.println("No file " + e.getMessage());
        } 
    }

    public static void main(String[] argv) {
        if (argv.length == 0) {
            System.out.println("****  Need an a Grid System in an XML formatted file as an argument!");
            System.out.println("\nUsage: java GridSystems <file.xml>");
            System.out.println("\nPlease read the documentation for input format.\n");
            System.exit(0);
        }
        new GridToLatex(argv[0]);
    }
}
