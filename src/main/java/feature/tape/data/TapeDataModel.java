/*
 * Table model that holds at most one row: the last row the navigation state gives for the
 * controller's chart source. It subscribes to the navigation state when built, rebuilds that row
 * on every navigation event, and unsubscribes in destroy. Replacing the columns fires a structure
 * change.
 */
package feature.tape.data;

import java.util.List;

import feature.tape.TapeController;
import feature.tape.navigation.NavigationEvent;
import feature.tape.navigation.NavigationListener;
import feature.tape.navigation.NavigationState;

import jtable.basic.ColumnList;
import jtable.basic.RowStore;
import jtable.basic.TableView;

/**
 * The newest row of a tape, shown apart from the scrolled rows (the side table): it follows the
 * navigation's rows of the tape's chart source.
 */
public class TapeDataModel extends TableView<TapeRecord> {

	private final TapeController tapeData;
	private final NavigationState navigation;
	private ColumnList columns;
	/**
	 * Held in a field so destroy removes the very instance that was added.
	 */
	private final NavigationListener listener = this::onNavigationEvent;

	public TapeDataModel(TapeController tapeData, NavigationState navigation, ColumnList columns) {
		super(columns);
		this.tapeData = tapeData;
		this.navigation = navigation;
		this.columns = columns;
		// Subscribed before the first refresh, so a later event triggers another refresh.
		navigation.addListener(listener);
		refresh();
	}

	@Override
	public ColumnList getColumns() {
		return columns;
	}

	@Override
	public jtable.basic.IColumn getColumn(int column) {
		return columns.getColumnAt(column);
	}

	@Override
	public int getColumnCount() {
		return columns.size();
	}

	public void setColumns(ColumnList columns) {
		this.columns = columns;
		fireTableStructureChanged();
	}

	private void onNavigationEvent(NavigationEvent event) {
		refresh();
	}

	/** Takes the newest row of the navigation's rows. */
	public void refresh() {
		RowStore<TapeRecord> rows = new RowStore<>();
		// A null chart source gives no rows.
		List<?> all = tapeData.getChartSource() == null ? null : navigation.getRows(tapeData.getChartSource());
		// Only the last element is taken, and only if it is a TapeRecord. A list of three records
		// gives the third, and an empty list gives no row.
		if (all != null && !all.isEmpty() && all.get(all.size() - 1) instanceof TapeRecord) {
			rows.add((TapeRecord) all.get(all.size() - 1));
		}
		// A new RowStore replaces the old one on every refresh, and the data-changed event then
		// redraws the table.
		setRows(rows);
		fireTableDataChanged();
	}

	/** Reads the newest row anew. */
	public void refreshCache() {
		refresh();
	}

	@Override
	public void destroy() {
		// Unsubscribed before the superclass teardown, so no navigation event refreshes a
		// destroyed model.
		navigation.removeListener(listener);
		super.destroy();
	}
}
