/*
 * Table model over a list of rollover items, one row each. Only the first column can be edited: a
 * Boolean check box whose value goes straight into the item's selected flag. setItems copies the
 * given list and redraws everything. onRollToOptionsUpdated redraws every row after targets were
 * set on the items themselves.
 */
package feature.optionhedger.rollover;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import ji18n.Language;

/** The rows of the rollover table: roll check, account, option, position, expiry, roll to. */
class RolloverTableModel extends AbstractTableModel {
	/**
	 * The keys go through Language.get for the headers, and their order is the column order that
	 * getValueAt follows.
	 */
	private static final String[] COLUMNS = { "Roll_To", "Account", "Contract", "Position", "Expiry", "Roll_To_Contract" };
	private List<RolloverItem> items = new ArrayList<>();

	void setItems( List<RolloverItem> items) {
		// A copy, so later changes to the caller's list cannot alter the rows without a change
		// event.
		this.items = new ArrayList<>( items);
		fireTableDataChanged();
	}

	List<RolloverItem> getItems() {
		// The model's own list, not a copy: changes made through it only show after a fire.
		return items;
	}

	/** The chosen roll-to options changed: their column is redrawn. */
	void onRollToOptionsUpdated() {
		// Skipped when the list is empty, since the range would otherwise be 0 to -1.
		if ( !items.isEmpty())
			fireTableRowsUpdated( 0, items.size() - 1);
	}

	@Override
	public int getRowCount() {
		return items.size();
	}

	@Override
	public int getColumnCount() {
		return COLUMNS.length;
	}

	@Override
	public String getColumnName( int column) {
		return Language.get( COLUMNS[column]);
	}

	@Override
	public Class<?> getColumnClass( int column) {
		// Boolean.class makes JTable draw the first column as a check box.
		return column == 0 ? Boolean.class : Object.class;
	}

	@Override
	public boolean isCellEditable( int row, int column) {
		return column == 0;
	}

	@Override
	public void setValueAt( Object value, int row, int column) {
		if ( column == 0) {
			// Any value other than Boolean.TRUE, null included, clears the check.
			items.get( row).setSelected( Boolean.TRUE.equals( value));
			fireTableCellUpdated( row, column);
		}
	}

	@Override
	public Object getValueAt( int row, int column) {
		RolloverItem item = items.get( row);
		switch ( column) {
			case 0: return item.isSelected();
			case 1: return item.getAccount();
			case 2: return item.getContract().getDisplayName();
			case 3: return item.getPosition();
			case 4: return item.getExpiry();
			// The last column stays empty until a target option is chosen.
			default: return item.getRollTo() == null ? "" : item.getRollTo().getDisplayName();
		}
	}
}
