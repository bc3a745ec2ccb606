/*
 * Applies two JTable settings in one call; apply and install do the same.
 */
package jtable.basic;

import javax.swing.JTable;

/**
 * The common behaviour of the desktop's tables: the table fills its scroll pane's height, and
 * (when asked) an edit in progress is committed when the table loses the focus.
 */
public final class TableSupport {

    private TableSupport() {
    }

    public static void install(JTable table, boolean commitOnFocusLoss) {
        // The table then also covers the empty area below its rows, so it paints and takes clicks
        // there.
        table.setFillsViewportHeight(true);
        table.putClientProperty("terminateEditOnFocusLost", commitOnFocusLoss);
    }

    /** The same as install. */
    public static void apply(JTable table, boolean commitOnFocusLoss) {
        install(table, commitOnFocusLoss);
    }
}
