/*
 * Runs after a sort to select again the row that was selected before it. The table's model is
 * scanned for that entry by identity, and the first matching row is selected and scrolled into
 * view.
 */
package feature.optionhedger;

/** After a sort, selects again the row of the contract entry that was selected before it. */
class RestoreSelectionTask implements Runnable {
	final SelectOptionTable table;

	RestoreSelectionTask( SelectOptionTable table) {
		this.table = table;
	}

	@Override
	public void run() {
		Object entry = SelectOptionTable.preSortEntry( table);
		// If nothing was selected before the sort, the selection is left as it is.
		if ( entry == null)
			return;
		for ( int i = 0; i < table.getModel().getRowCount(); i++) {
			// Matches the same object (==), not an equal one.
			if ( table.getModel().getRowEntry( i) == entry) {
				table.setRowSelectionInterval( i, i);
				// Scrolls to the row's first cell, including its spacing.
				table.scrollRectToVisible( table.getCellRect( i, 0, true));
				return;
			}
		}
	}
}
