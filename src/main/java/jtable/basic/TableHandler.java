/*
 * Bridges a table's selection model to a repaint of another component; subclasses override
 * updateSelection to react otherwise.
 */
package jtable.basic;

import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * Follows the selection of a table for the component that shows it (the delegate): once
 * installed, each settled selection change reaches updateSelection, which repaints the delegate.
 */
public class TableHandler {
    protected final JComponent delegate;

    public TableHandler(JComponent viewer) {
        this.delegate = viewer;
    }

    public void install(JTable table) {
        // Each call adds a listener that is never removed, so install a table once.
        table.getSelectionModel().addListSelectionListener(e -> {
            // Skips events fired while a selection is still being dragged out, so the delegate
            // hears once per settled change.
            if (!e.getValueIsAdjusting()) {
                updateSelection(table, table.getSelectedRowCount() > 0, table.getRowSelectionAllowed());
            }
        });
    }

    /** The table's selection changed (isSelected: some row is selected; selectionForRow: rows are selected whole). */
    protected void updateSelection(JTable table, boolean isSelected, boolean selectionForRow) {
        delegate.repaint();
    }
}
