/*
 * The view of a scanner result table that a tab window needs: its column layout, relayout, refresh
 * and component. ScannerTable implements it.
 */
package scanner;

import java.awt.Component;

import jcolumn.Layout;

/**
 * The result table of a scanner tab, as the window that shows the tab sees it.
 */
public interface ScannerTabTable {
    Layout getColumnLayout();

    /** Lays the columns out again from the table's layout. */
    void updateLayout();

    /** Shows the rows again (their values changed). */
    void refresh();

    Component getComponent();
}
