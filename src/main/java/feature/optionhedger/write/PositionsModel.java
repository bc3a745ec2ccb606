/*
 * Read-only table model that reads its WriteController's position list and column names on every
 * call. It keeps no rows of its own. The controller refills that list and then fires the change,
 * after which the table reads the cells again.
 */
package feature.optionhedger.write;

import javax.swing.table.AbstractTableModel;

import app.risk.DebugFlags;

/** The table of a write controller: account, symbol, shares held and options writable on them. */
@SuppressWarnings("serial")
class PositionsModel extends AbstractTableModel {
    private final WriteController owner;

    PositionsModel(WriteController owner) {
        this.owner = owner;
    }

    @Override
    public int getRowCount() {
        return owner.getPositions().size();
    }

    @Override
    public int getColumnCount() {
        return WriteController.columns().length;
    }

    @Override
    public String getColumnName(int column) {
        return WriteController.columns()[column];
    }

    @Override
    public Object getValueAt(int row, int column) {
        DebugFlags p = owner.getPositions().get(row);
        switch (column) {
        case 0:
            // A position without an account spec shows an empty account cell.
            return p.getAccountSpec() == null ? "" : p.getAccountSpec().getAccount();
        case 1:
            return p.getTicker();
        case 2:
            return p.getSize();
        default:
            // The count of writable contracts is the size divided by SHARES_PER_CONTRACT and cut
            // toward zero by the int cast. For example, 250 shares give 2.5 and then 2.
            return (int) (p.getSize() / WriteController.SHARES_PER_CONTRACT);
        }
    }
}
