package trader.common.data.table;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * A table of market data rows. Only its tooltip helper is written so far: the members its
 * subclasses (trader.option.gui.StatisticsTable) and feature.mdbuttons use for the rows' overline
 * data are not here yet, since nothing in the tree says how the overlines are kept.
 */
public abstract class DataTable extends JTable {
    private static final long serialVersionUID = 1L;

    /**
     * The text of the cell under the mouse when its column is too narrow to show all of it (the
     * cell as drawn is wider than the column), so a tooltip can show it whole; null when the cell
     * fits or the mouse is over no cell.
     */
    public static String getValueIfColumnTooNarrow(JTable table, MouseEvent e) {
        Point point = e.getPoint();
        int row = table.rowAtPoint(point);
        int column = table.columnAtPoint(point);
        if (row < 0 || column < 0) {
            return null;
        }
        Component cell = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
        if (cell.getPreferredSize().width <= table.getColumnModel().getColumn(column).getWidth()) {
            return null;
        }
        String text;
        if (cell instanceof JLabel) {
            text = ((JLabel) cell).getText();
        } else {
            Object value = table.getValueAt(row, column);
            text = value == null ? null : value.toString();
        }
        return text == null || text.isEmpty() ? null : text;
    }
}
