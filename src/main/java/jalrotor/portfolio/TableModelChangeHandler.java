/*
 * Model listener that, for any change event whatever its rows or type, revalidates the table and
 * then repaints it, so both its size and its pixels follow the data.
 */
package jalrotor.portfolio;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/** The table's rows changed: it is laid out and painted again. */
class TableModelChangeHandler implements TableModelListener {
    final PortfolioTable table;

    TableModelChangeHandler(PortfolioTable table) {
        this.table = table;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        table.revalidate();
        table.repaint();
    }
}
