import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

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

    /**
     * Runs the job while answering each message or question box (Utils.prompt, Utils.askYesNo)
     * that it opens by pressing the button labelled with the next of the answers ("OK", "Yes",
     * "No"); returns the messages shown, in order.
     */
    static List<String> answering(Job job, String... answers) throws Exception {
        List<String> shown = new ArrayList<>();
        Thread t = new Thread(() -> {
            int next = 0;
            while (next < answers.length && !Thread.currentThread().isInterrupted()) {
                for (Window w : Window.getWindows()) {
                    JOptionPane pane = w instanceof JDialog && w.isShowing() ? find(JOptionPane.class, w) : null;
                    if (pane != null) {
                        synchronized (shown) {
                            shown.add(String.valueOf(pane.getMessage()));
                        }
                        String label = answers[next++];
                        for (AbstractButton b : findAll(AbstractButton.class, pane)) {
                            if (label.equals(b.getText())) {
                                try {
                                    SwingUtilities.invokeAndWait(b::doClick);
                                } catch (Exception e) {
                                    return;
                                }
                            }
                        }
                        break;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
        try {
            job.run();
        } finally {
            t.interrupt();
        }
        synchronized (shown) {
            return new ArrayList<>(shown);
        }
    }

    /**
     * Runs the job while another thread hands the first window of the given class that the job
     * shows (a modal dialog that the job opens and waits for) to the action, which closes it.
     */
    static <T extends Window> void driving(Job job, Class<T> type, java.util.function.Consumer<T> action)
            throws Exception {
        Thread t = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                for (Window w : Window.getWindows()) {
                    if (type.isInstance(w) && w.isShowing()) {
                        action.accept(type.cast(w));
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
        try {
            job.run();
        } finally {
            t.interrupt();
        }
    }

    /** The first component of the given class inside c (c itself included), or null. */
    static <T> T find(Class<T> type, java.awt.Component c) {
        List<T> all = findAll(type, c);
        return all.isEmpty() ? null : all.get(0);
    }

    static <T> List<T> findAll(Class<T> type, java.awt.Component c) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(c)) {
            found.add(type.cast(c));
        }
        if (c instanceof java.awt.Container) {
            for (java.awt.Component child : ((java.awt.Container) c).getComponents()) {
                found.addAll(findAll(type, child));
            }
        }
        return found;
    }
}
