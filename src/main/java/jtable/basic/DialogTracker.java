package jtable.basic;

import java.util.Set;

import javax.swing.JDialog;

/**
 * Tracks dialog windows.
 */
public interface DialogTracker {

    /**
     * Adds a dialog window to be tracked.
     *
     * @param dialog the dialog
     */
    void addDialog(final JDialog dialog);

    /**
     * Removes a dialog window that is no longer being tracked.
     *
     * @param dialog the dialog
     */
    void removeDialog(final JDialog dialog);

    /**
     * Gets the currently tracked dialogs.
     *
     * @return the set of tracked dialogs
     */
    Set<JDialog> getDialogs();
}
