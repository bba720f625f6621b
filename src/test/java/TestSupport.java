import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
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

    /** How long a step may go without progress (a window handled) before it fails, in ms. */
    static final long BOUND = 30_000;

    /**
     * Runs the job while answering each message or question box (Utils.prompt, Utils.askYesNo)
     * that it opens by pressing the button labelled with the next of the answers ("OK", "Yes",
     * "No"); returns the messages shown, in order.
     */
    static List<String> answering(Job job, String... answers) throws Exception {
        List<String> shown = Collections.synchronizedList(new ArrayList<>());
        watching(job, "message boxes answered " + Arrays.toString(answers), answers.length, w -> {
            JOptionPane pane = w instanceof JDialog ? find(JOptionPane.class, w) : null;
            for (AbstractButton b : pane == null ? List.<AbstractButton>of() : findAll(AbstractButton.class, pane)) {
                if (answers[shown.size()].equals(b.getText())) {
                    shown.add(String.valueOf(pane.getMessage()));
                    SwingUtilities.invokeLater(b::doClick);
                    return true;
                }
            }
            return false;
        });
        return new ArrayList<>(shown);
    }

    /**
     * Runs the job while another thread hands the window of the given class that the job shows (a
     * modal dialog that the job opens and waits for) to the action, which closes it.
     */
    static <T extends Window> void driving(Job job, Class<T> type, java.util.function.Consumer<T> action)
            throws Exception {
        watching(job, type.getName(), 1, w -> {
            boolean wanted = type.isInstance(w);
            if (wanted) {
                action.accept(type.cast(w));
            }
            return wanted;
        });
    }

    interface Handler {
        /** Handles the window, or returns false when it is not one to handle (yet). */
        boolean handle(Window w) throws Exception;
    }

    /**
     * Runs the job while another thread hands the windows that the job opens (none showing before
     * it), each once, when it shows and no dialog is on its way into its modal loop, to the handler,
     * until n are handled. When the handler throws, or the job goes on BOUND ms after the last
     * window handled, the job's windows are closed, and the test fails naming what was awaited.
     */
    static void watching(Job job, String what, int n, Handler handler) throws Exception {
        Set<Window> before = Collections.newSetFromMap(new IdentityHashMap<>());
        before.addAll(Arrays.asList(Window.getWindows()));
        Set<Window> handled = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));
        AtomicBoolean over = new AtomicBoolean();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread t = new Thread(() -> {
            long last = System.nanoTime();
            try {
                while (!over.get()) {
                    for (Window w : Window.getWindows()) {
                        if (handled.size() < n && !before.contains(w) && !handled.contains(w) && w.isShowing()
                                && settled()) {
                            handled.add(w); // before the handler answers it, as the job may end then
                            if (handler.handle(w)) {
                                last = System.nanoTime();
                            } else {
                                handled.remove(w);
                            }
                        }
                    }
                    if (System.nanoTime() - last > BOUND * 1_000_000) {
                        throw new AssertionError("not done within " + BOUND / 1000 + " s, open: " + open(before));
                    }
                    Thread.sleep(20);
                }
            } catch (Throwable e) {
                failure.set(e);
                for (Window w : Window.getWindows()) {
                    if (!before.contains(w)) {
                        SwingUtilities.invokeLater(w::dispose); // lets a modal show return
                    }
                }
            }
        }, "watching " + what);
        t.setDaemon(true);
        t.start();
        boolean edt = SwingUtilities.isEventDispatchThread(); // then the watcher may need this thread
        try {
            job.run();
        } finally {
            over.set(true);
            if (!edt) {
                t.join(BOUND);
            }
        }
        Throwable e = failure.get();
        if (e != null) {
            while (!(e instanceof AssertionError) && e.getCause() != null) {
                e = e.getCause();
            }
            throw new AssertionError(what + ": " + (e instanceof AssertionError ? e.getMessage() : e), failure.get());
        }
        if (t.isAlive() && !edt) {
            throw new AssertionError(what + ": the action did not end within " + BOUND / 1000 + " s");
        }
        if (handled.size() < n) {
            throw new AssertionError(what + ": the job ended after " + handled.size() + " of " + n);
        }
    }

    /**
     * True when no thread is between showing a dialog and waiting in its modal loop: a dialog
     * closed then would leave its show waiting for ever (Dialog.show sets up the loop after it
     * makes the dialog visible; WaitDispatchSupport.enter is that loop).
     */
    static boolean settled() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement f : stack) {
                String m = f.getClassName() + "." + f.getMethodName();
                if (m.equals("java.awt.Dialog.show")) {
                    return false;
                } else if (m.equals("java.awt.WaitDispatchSupport.enter")) {
                    break;
                }
            }
        }
        return true;
    }

    /** The windows showing that are not among those before, with the message of a message box. */
    static String open(Set<Window> before) {
        List<String> open = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            if (!before.contains(w) && w.isShowing()) {
                JOptionPane pane = find(JOptionPane.class, w);
                open.add(w.getClass().getName() + (pane == null ? "" : " \"" + pane.getMessage() + "\""));
            }
        }
        return open.toString();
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
