import java.io.File;
import javax.swing.filechooser.FileFilter;

/**
 * Lets a file chooser show directories and the files with one of the given extensions.
 */
class MyFileFilter extends FileFilter {

    private String[] extensions;

    MyFileFilter(String[] extensions) {
        this.extensions = extensions;
    }

    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        for (String ext : extensions) {
            if (f.getName().toLowerCase().endsWith("." + ext.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    public String getDescription() {
        return "*." + String.join(", *.", extensions);
    }
}
