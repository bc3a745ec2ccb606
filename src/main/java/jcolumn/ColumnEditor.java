package jcolumn;

import javax.swing.table.TableCellEditor;

/**
 * The editor of a column's cells, as a column description names it.
 */
public interface ColumnEditor extends TableCellEditor {
}
