/*
 * Table model over a list of positions copied from the session portfolio. reload replaces the
 * whole list and fires one data-changed event, and every portfolio change goes through reload. The
 * three columns read the account, contract id and size of each position.
 */
package feature.activitymonitor.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import ia.Position;

import portfolio.PortfolioChangeEvent;

/** The session's positions as a portfolio card shows them: account, contract id and size. */
@SuppressWarnings("serial")
class PortfolioActivityModel extends AbstractTableModel {
    private static final String[] COLUMNS = {"Account", "Conid", "Position"};
    private final List<Position> positions = new ArrayList<>();

    /** Takes the positions the session knows anew. */
    void reload() {
        // Clearing first means a position gone from the portfolio also leaves the table.
        positions.clear();
        for (Iterator<Position> it = ActivityMonitorPanel.app().getPortfolio().positionIterator(); it.hasNext();) {
            positions.add(it.next());
        }
        fireTableDataChanged();
    }

    /** The portfolio changed: the positions are taken anew. */
    void onPortfolioChanged(PortfolioChangeEvent event) {
        reload();
    }

    @Override
    public int getRowCount() {
        return positions.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        return COLUMNS[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        Position p = positions.get(row);
        switch (column) {
        case 0:
            // A position without an account spec shows an empty account cell.
            return p.accountSpec() == null ? "" : p.accountSpec().getAccount();
        case 1:
            return p.conid();
        // Column 2, and any other index, returns the size.
        default:
            return p.size();
        }
    }
}
