/*
 * An immutable pair of a column id and a direction, one for each sort level of an executions list.
 */
package talrenex;

/**
 * A sort key of an executions list: the column the executions are sorted by (one of the keys 1-3
 * of the list's sort settings) and its direction.
 */
public class ExecSortKey {
	private final int columnId;
	/**
	 * false sorts the column descending.
	 */
	private final boolean ascending;

	public ExecSortKey( int columnId, boolean ascending) {
		this.columnId = columnId;
		this.ascending = ascending;
	}

	/** The id of the sorted column (an ExecTableModel column). */
	public int getColumnId() {
		return columnId;
	}

	public boolean isAscending() {
		return ascending;
	}
}
