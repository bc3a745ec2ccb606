/*
 * Builds the split panel that puts a table's scroll pane beside a scanner's table; one shared
 * instance serves every caller.
 */
package jclient;

import jtable.basic.TableScrollPane;

import scanner.ScannerPanel;
import scanner.sidecar.ScannerSplitPanel;

/**
 * Makes the parts of the panels that differ by feature (the sort panel of a scanner).
 */
public class PanelFactory {
    public static final PanelFactory INSTANCE = new PanelFactory();

    /** The scanner's table beside the panel showing its sort and extra columns. */
    public ScannerSplitPanel createSortPanel(TableScrollPane table, ScannerPanel panel) {
        // Only the panel's scanner table is passed on, not the panel itself.
        return new ScannerSplitPanel(table, panel.getScannerTable());
    }
}
