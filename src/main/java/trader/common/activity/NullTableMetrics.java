/*
 * A TableMetrics with no rows or columns: every size, count and height is zero whatever maxRows
 * is, and setRowSelection does nothing.
 */
package trader.common.activity;

final class NullTableMetrics implements TableMetrics {
	
	@Override
	public int getRowHeight() {
		return 0;
	}
	
	@Override
	public int getColumnCount() {
		return 0;
	}
	
	@Override
	public int getRowCount() {
		return 0;
	}
	
	@Override
	public int calculateTableHeight( int maxRows) {
		return 0;
	}

	@Override
	public void setRowSelection(int row) {
	}
}
