/*
 * Wraps JFileChooser for one-off questions; each call makes a new chooser, so no directory or
 * filter carries over between calls.
 */
package veldaren;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

import trader.common.ButtonMode;

/**
 * Asks the user for a file name with the system's file chooser.
 */
public final class FileDialogUtils {

    private FileDialogUtils() {
    }

    /**
     * Shows a file chooser titled {@code title}, starting at {@code initialName}: a save dialog
     * for EXPORT, an open dialog otherwise. Returns the chosen path, or null when cancelled.
     */
    public static String askFileName(Component parent, String title, String initialName, ButtonMode mode) {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(title);
        if (initialName != null) {
            chooser.setSelectedFile(new File(initialName));
        }
        // Only ButtonMode.EXPORT opens a save dialog; every other mode, null included, gets an
        // open dialog.
        int answer = mode == ButtonMode.EXPORT ? chooser.showSaveDialog(parent) : chooser.showOpenDialog(parent);
        // Cancel, closing the dialog and an error all return something other than APPROVE_OPTION
        // and give null. A null selection is checked too, so the caller only ever gets an absolute
        // path or null.
        if (answer != JFileChooser.APPROVE_OPTION || chooser.getSelectedFile() == null) {
            return null;
        }
        return chooser.getSelectedFile().getAbsolutePath();
    }
}
