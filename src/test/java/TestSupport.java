import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Shared helpers of the tests: model files in a temporary folder, and captured standard output. */
class TestSupport {

    /** Writes the given model text to a new temporary file and returns its path. */
    static File writeModel(String xml) throws Exception {
        File f = File.createTempFile("model", ".xml");
        f.deleteOnExit();
        Files.write(f.toPath(), xml.getBytes("UTF-8"));
        return f;
    }

    /** Copies the example model to a temporary file, so that a test may save over it. */
    static File copyExample() throws Exception {
        File f = File.createTempFile("spreading", ".xml");
        f.deleteOnExit();
        Files.copy(new File("examples/spreading.xml").toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return f;
    }

    /** Loads a model as GridSystems and the editor read it: every table of the model filled. */
    static XMLReader load(File f) throws Exception {
        XMLReader reader = new XMLReader(f.getParent(), f.getName());
        reader.getObjectList();
        reader.getEventObjectList();
        reader.getAliases();
        reader.getGenericRules();
        reader.getEventRules();
        reader.getScheduledEvents();
        reader.getDispObjectsList();
        reader.getInitialLinks();
        reader.getInitialConfiguration();
        return reader;
    }

    interface Job {
        void run() throws Exception;
    }

    /** Runs the job and returns what it printed on standard output. */
    static String output(Job job) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        try {
            job.run();
        } finally {
            System.setOut(old);
        }
        return buf.toString("UTF-8");
    }
}
