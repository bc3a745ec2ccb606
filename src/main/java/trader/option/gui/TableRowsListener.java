/*
 * Passes on only those delete events whose first row lies inside the statistics table's current
 * rows. For such an event it clears that row and then fires a one-row deletion for it.
 */
package trader.option.gui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/** Passes deletions of existing rows on to the statistics table. */
class TableRowsListener implements TableModelListener {
	
	final StatisticsPanel outer;
	
	TableRowsListener(StatisticsPanel th1s) {
		this.outer=th1s;
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		boolean is_local = e.getType() == TableModelEvent.DELETE;
		if ( is_local ) {
			// With 5 rows, a first row of 5 or -1 is ignored, while row 2 is cleared and reported.
			is_local = (e.getFirstRow() < 0) ? false : (
					e.getFirstRow() < StatisticsPanel.getTable(outer).getRowCount() );
			
			if ( is_local ) {
				StatisticsPanel.getTable(outer).clearRow(e.getFirstRow());
			}
		}
		if ( is_local ) StatisticsPanel.getTable(outer).fireTableRowsDeleted(
				e.getFirstRow(),e.getFirstRow());
	}
};
