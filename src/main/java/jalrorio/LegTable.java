/*
 * Shows a TemplateLegs as a table of three read-only columns. No copy is kept: each row count and
 * each cell is read from the legs when the table asks.
 */
package jalrorio;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/** The legs of a combo order as a table: side, ratio, contract. */
class LegTable extends JTable {
	private static final long serialVersionUID = 1L;
	private static final String[] COLUMNS = { "Action", "Ratio", "Contract" };

	LegTable(TemplateLegs legs) {
		setModel(new AbstractTableModel() {
			private static final long serialVersionUID = 1L;

			@Override
			public int getRowCount() {
				return legs.size();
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
				TemplateLeg leg = legs.getLeg(row);
				// Column 0 gives the action word for the side, column 1 the ratio boxed as a
				// Double, and column 2 the contract's display name, or an empty string when the
				// leg has no contract.
				return column == 0 ? LegFormat.action(leg.getSide()) : column == 1 ? (Object) leg.getRatio()
						: leg.getContract() == null ? "" : leg.getContract().getDisplayName();
			}
		});
	}
}
