/*
 * A JFileChooser that starts in a given directory, the string form turned into a File, with file
 * hiding switched on.
 */
package obtator.veldaren;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * File chooser that opens in a given directory and shows hidden files only where the system
 * does.
 */
public class FileChooser extends JFileChooser {

    public FileChooser(File directory) {
        super(directory);
        setFileHidingEnabled(true);
    }

    public FileChooser(String directory) {
        this(new File(directory));
    }
}
