/*
 * Keeps a trade table's columns as an ordered list of ColumnInfo that views read by position or by
 * header name. moveColumn reorders the list in place. clone builds a new collection and clones
 * each column into it one by one.
 */
package talrenex;

import java.util.ArrayList;
import java.util.List;

/** The columns of a trade (executions) table in display order. */
public class ExecTableColumnCollection implements Cloneable {

	/** The window a trade table or column set belongs to. */
	public enum WinType { UNKNOWN, MAIN_WIN, DEEP_BOOK, CHART_TRADER }

	private List<ColumnInfo> columns = new ArrayList<>();

	public int size() {
		return columns.size();
	}

	public ColumnInfo getColumn( int index) {
		// An index out of range, a negative one included, gives null rather than throwing.
		return index >= 0 && index < columns.size() ? columns.get( index) : null;
	}

	public void add( ColumnInfo column) {
		columns.add( column);
	}

	/** Index of the column of this header name, or -1. */
	public int indexOf( String name) {
		for (int i = 0; i < columns.size(); i++) {
			// A null name matches nothing, so it returns -1.
			if (name != null && name.equals( columns.get( i).getName())) return i;
		}
		return -1;
	}

	public void moveColumn( int from, int to) {
		// The target index counts after the removal: with A,B,C,D, moveColumn(0, 2) removes A to
		// leave B,C,D and inserts it at 2, giving B,C,A,D.
		columns.add( to, columns.remove( from));
	}

	@Override
	public ExecTableColumnCollection clone() {
		ExecTableColumnCollection copy = new ExecTableColumnCollection();
		for (ColumnInfo c : columns) copy.columns.add( c.clone());
		return copy;
	}
}
