package trader.common.data.table;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * A table of market data rows over a jtable view model: a tooltip helper, the view, and the
 * redraw of the rows' overlines that feature.mdbuttons asks for when market data comes.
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

    /** The view model of the rows the table shows. */
    public jtable.basic.TableView<?> getView() {
        return (jtable.basic.TableView<?>) getModel();
    }

    /** Redraws the overlines of the given kind: the rows are drawn again with their new data. */
    public void refreshOverlines(jtable.overline.OverlineDataType type) {
        repaint();
    }
}
