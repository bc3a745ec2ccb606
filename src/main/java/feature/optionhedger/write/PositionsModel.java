package feature.optionhedger.write;

import javax.swing.table.AbstractTableModel;

import ia.Position;

/** The table of a write controller: account, contract id, shares held and options writable on them. */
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
        Position p = owner.getPositions().get(row);
        switch (column) {
        case 0:
            return p.accountSpec() == null ? "" : p.accountSpec().getAccount();
        case 1:
            return p.conid();
        case 2:
            return p.size();
        default:
            return (int) (p.size() / WriteController.SHARES_PER_CONTRACT);
        }
    }
}
