/*
 * Reads and writes one int for each column of a table view, keyed by the column.
 */
package feature.calendars.columns;

import jtable.basic.IColumn;
import jtable.basic.TableView;

public abstract interface ColumnIndexer<R, M extends TableView<R>> {

	public int indexOf2(IColumn<R, M> column);
	
	public void setIndex(IColumn<R, M> column, int index);
}
