package jalrotor.portfolio;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Hands every model event to the table's model-change handling unchanged.
 */
class PortfolioTableChangeListener implements TableModelListener {
    final PortfolioTable table;

    PortfolioTableChangeListener(PortfolioTable table) {
        this.table = table;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        PortfolioTable.notifyTableModelChanged(this.table, e);
    }
}
