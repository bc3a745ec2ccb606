/*
 * Passes the moves in an ExecTable's column model on to ExecTable.moveColumns and ignores the
 * other column events.
 */
package talrenex;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

/** Collects the user's column moves (they are saved on mouse release). */
class ColumnMoveListener implements TableColumnModelListener {
	final ExecTable table;

	ColumnMoveListener( ExecTable table) {
		this.table = table;
	}

	@Override
	public void columnMoved( TableColumnModelEvent e) {
		ExecTable.moveColumns( table, e);
	}

	/**
	 * Additions, removals, margin changes and selection changes are not recorded as moves.
	 */
	@Override
	public void columnAdded( TableColumnModelEvent e) {
	}

	@Override
	public void columnRemoved( TableColumnModelEvent e) {
	}

	@Override
	public void columnMarginChanged( ChangeEvent e) {
	}

	@Override
	public void columnSelectionChanged( ListSelectionEvent e) {
	}
}
