package jtable.layout;

import javax.swing.event.TableColumnModelListener;

/**
 * Told of the changes to the columns of a table built from a layout: columns moved, resized,
 * added or removed.
 */
public interface ColumnListener extends TableColumnModelListener {
}
