/*
 * Clears a selection that now points past the end of the rows, then repaints the table. It runs
 * through the coalescing of CoalescedTask.
 */
package feature.optionchain.ui;

/**
 * Redraws the chain table's selection after the rows or columns changed; coalesced, so a burst of
 * changes redraws once.
 */
class SelectionSyncTask extends CoalescedTask {

    SelectionSyncTask(final OptionChainPanel table) {
        // The panel is passed as the task's target, with no second argument.
        super(table, null);
    }

    @Override
    void execute() {
        OptionChainViewTable t = OptionChainPanel.getTableOf(this.table);
        // A selected index at or past the row count is cleared; no selection (-1) is left as it
        // is. With 10 rows and row 12 selected, the selection is cleared.
        if (t.getSelectedRow() >= t.getRowCount()) {
            t.clearSelection();
        }
        t.repaint();
    }

    /** Asks for a redraw. */
    void refresh() {
        // Queues the same coalesced run that schedule does.
        schedule();
    }
}
