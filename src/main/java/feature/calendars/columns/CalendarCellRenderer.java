/*
 * A single JLabel is reused as the renderer for every cell, and the table model, which must
 * implement CellRenderingModel, fills it in for the given row and model column.
 */
package feature.calendars.columns;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jtable.basic.CellRenderingModel;

class CalendarCellRenderer extends JLabel implements TableCellRenderer {
	 public @Override Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
		// The model fills the label under the AWT tree lock, and the view column is converted to a
		// model index because the user may reorder columns.
		synchronized (table.getTreeLock()) {
			((CellRenderingModel)table.getModel()).renderCell(table, this, row, table.convertColumnIndexToModel(column), isSelected, hasFocus);
		}
		return this;
	}

	private CalendarCellRenderer() {
	}

	CalendarCellRenderer(final ColumnAccessMarker marker) {
		this();
	}
}
