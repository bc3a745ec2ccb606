/*
 * Calls refreshSorting on every model event, whether rows were updated, inserted or deleted or the
 * structure changed.
 */
package jalrotor.portfolio;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/** The portfolio model changed: the header shows its sort again. */
class PortfolioModelChangeHandler implements TableModelListener {
    final PortfolioTable table;

    PortfolioModelChangeHandler(PortfolioTable table) {
        this.table = table;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        table.refreshSorting();
    }
}
