/*
 * Keeps an expanded flag for grouped rows; changing the flag lays out and repaints the table this
 * UI is installed on.
 */
package veldaren.table;

import javax.swing.plaf.basic.BasicTableUI;

/**
 * The look of a table whose rows come in groups (an order and its legs): the groups are shown
 * expanded or collapsed.
 */
public class GroupedTableUI extends BasicTableUI {

    private boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }

    /** Expands or collapses the groups and lays the table out again. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // table is BasicTableUI's own field and stays null until the UI is installed, so the flag
        // can be set before that.
        if (table != null) {
            table.revalidate();
            table.repaint();
        }
    }
}
