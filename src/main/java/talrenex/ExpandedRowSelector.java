/*
 * Scans the shown rows for the given order row, by identity, and passes its index to
 * ExecTable.advance. If the row is no longer shown, it does nothing.
 */
package talrenex;

/** After a row was expanded, selects its first fill row. */
class ExpandedRowSelector implements Runnable {
	final ExecTable table;
	final Row1LegX row;

	ExpandedRowSelector( ExecTable table, Row1LegX row) {
		this.table = table;
		this.row = row;
	}

	@Override
	public void run() {
		ExecTableModel m = table.getExecModel();
		for ( int i = 0; i < m.getRowCount(); i++) {
			if ( m.getRow( i) == row) {
				ExecTable.advance( table, i, true);
				return;
			}
		}
	}
}
