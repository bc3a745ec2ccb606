/*
 * Table model of the trade log. put hands entries to a RowEventHandler queue; addEntry groups them
 * by entry id into one Row1LegX per order, with the first entry as the order row and later ones as
 * its children, and it sets the pending flags that the queue side reads through the static
 * accessors. refreshRows flattens the rows into viewRows by the filter and each row's expansion,
 * then fires a full data change; every view method reads only viewRows. Column count, names and
 * meaning come from the live collection of the column settings, and invokeAfterUpdate tasks wait
 * for the NOTIFY marker to reach update.
 */
package talrenex;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import jclient.SelectionModel;

import jfix.TrailingKey;

import ji18n.Language;

import jutils.ArrayUtils;

/**
 * The model of the trade log: executions come in on a queue (put(entry)); the fills of one order
 * make one row, expandable into one row per fill. Columns follow the column settings.
 */
public class ExecTableModel extends AbstractTableModel {

	/**
	 * Column ids that getValueAt matches against ColumnInfo.getColId; they are not view positions,
	 * which follow the collection's order.
	 */
	public static final int COL_DRILL_DOWN = 0;
	public static final int COL_ACTION = 1;
	public static final int COL_QUANTITY = 2;
	public static final int COL_DESCRIPTION = 3;
	public static final int COL_EXEC_ID = 4;
	/** The key column: its left half selects the trailing key, its right half the contract. */
	public static final int COL_KEY = 25;

	private final ExecTableColumnMgr columnSettings;
	private ExecFilter filter;
	/**
	 * Maps an entry id to its order row, so a later fill with the same id finds its parent.
	 */
	private final Map<Integer, Row1LegX> rowsByOrder = new LinkedHashMap<>();
	/**
	 * Order rows in the order their first entry arrived; getEntries, rebuildRows and refreshRows
	 * all read from this list.
	 */
	private final List<Row1LegX> rows = new ArrayList<>();
	/** The rows shown: a Row1LegX for each order, then an ExecEntry for each fill of an expanded one. */
	private final List<Object> viewRows = new ArrayList<>();
	/**
	 * Every entry addEntry took; this class only adds to it, and the queue side reads it through
	 * getPendingEntries.
	 */
	private final List<ExecEntry> pendingEntries = new ArrayList<>();
	/**
	 * Tasks waiting for the next update call.
	 */
	private final List<Runnable> afterUpdate = new ArrayList<>();
	private final RowEventHandler queue = new RowEventHandler( this);
	private final RefreshController refreshController = new RefreshController( this);
	private ExecStatusListener statusListener;
	/**
	 * Both flags are set inside this class and read or reset only through the static accessors
	 * below.
	 */
	private boolean recalcPending;
	private boolean refreshPending;
	private boolean trace;

	public ExecTableModel( ExecTableColumnMgr columnSettings, ExecFilter filter) {
		this.columnSettings = columnSettings;
		this.filter = filter;
	}

	// ---- entries in

	/** Shows only the records the filter lets through (all for null); the rows are laid out again. */
	public void setFilter( ExecFilter filter) {
		this.filter = filter;
		// Changing the filter changes only the layout; the rows and their entries stay as they
		// are.
		refreshRows();
	}

	/** Every execution entry taken so far, each order's first fill before its others. */
	public List<ExecEntry> getEntries() {
		// The entries come out grouped by order, not by arrival: fills a and b of order 7 and fill
		// c of order 9, arriving as a, c, b, are returned as a, b, c.
		List<ExecEntry> all = new ArrayList<>();
		for ( Row1LegX r : rows) {
			all.add( r.getEntry());
			all.addAll( r.getChildEntries());
		}
		return all;
	}

	/** Queues an execution (or a marker entry) for the event thread. */
	public void put( ExecEntry entry) {
		queue.put( entry);
	}

	public void setStatusListener( ExecStatusListener l) {
		statusListener = l;
	}

	/** A refresh is due: it runs after the current batch. */
	public void requestRefresh() {
		refreshPending = true;
	}

	/** Marks the entry handled (its order was acted on from the log): the rows are recalculated at the next batch end. */
	public void handleEntry( ExecEntry entry) {
		recalcPending = true;
	}

	/** Builds the rows again from the entries taken so far. */
	public void rebuildRows() {
		// The entries are gathered before the rows are cleared, because the rows are their only
		// store.
		List<ExecEntry> all = new ArrayList<>();
		for ( Row1LegX r : rows) {
			all.add( r.getEntry());
			all.addAll( r.getChildEntries());
		}
		rowsByOrder.clear();
		rows.clear();
		// deferRecalc is true, so each row's sums wait for the batch end instead of being
		// recalculated once per fill.
		for ( ExecEntry e : all)
			addEntry( this, e, true);
		refreshRows();
	}

	/** Lays the shown rows out again from the rows and their expansion. */
	public void refreshRows() {
		viewRows.clear();
		for ( Row1LegX r : rows) {
			// A hidden order row hides all of its fills, even ones the filter would accept; under
			// a shown row each fill is checked on its own.
			if ( !isShown( r.getEntry()))
				continue;
			viewRows.add( r);
			if ( r.isExpanded()) {
				for ( ExecEntry c : r.getChildEntries()) {
					if ( isShown( c))
						viewRows.add( c);
				}
			}
		}
		// A full data-changed event tells the table that every row and cell value may have
		// changed.
		fireTableDataChanged();
	}

	private boolean isShown( ExecEntry e) {
		// With a null filter every record is shown; the result is also stored on the record
		// through setVisible, so the record carries the last layout's decision.
		boolean shown = filter == null || filter.accept( e.getDetails());
		e.getDetails().setVisible( shown);
		return shown;
	}

	/** Runs the task once the rows are laid out again (at the next NOTIFY). */
	public void invokeAfterUpdate( Runnable task) {
		afterUpdate.add( task);
		// The task is only stored here; it runs when the NOTIFY marker put on the next line
		// reaches update.
		put( ExecEntry.NOTIFY);
	}

	/** The NOTIFY marker came: the rows are laid out and the waiting tasks run. */
	void update() {
		refreshRows();
		// The tasks are copied and the list is cleared before they run, so a task that calls
		// invokeAfterUpdate waits for the next NOTIFY and the list is not changed while it is
		// iterated.
		List<Runnable> tasks = new ArrayList<>( afterUpdate);
		afterUpdate.clear();
		for ( Runnable t : tasks)
			t.run();
	}

	/** Expands or collapses the row; false when nothing changed (no fills beneath it). */
	public boolean expandRow( Row1LegX row, boolean expand) {
		// Only the flag changes here; the shown rows follow at the next refreshRows. A row with no
		// fills gives false in both directions.
		if ( !row.hasChildren() || row.isExpanded() == expand)
			return false;
		row.setExpanded( expand);
		return true;
	}

	// ---- rows

	/** The order row shown at the index; null for a fill row or outside the rows. */
	public Row1LegX getRow( int index) {
		// Fill rows (ExecEntry items) and indices out of range give null; isTopLevel and findRow
		// rely on this to tell order rows apart.
		Object o = index >= 0 && index < viewRows.size() ? viewRows.get( index) : null;
		return o instanceof Row1LegX ? (Row1LegX) o : null;
	}

	public Row1LegX findRow( int index) {
		return getRow( index);
	}

	public boolean isTopLevel( int index) {
		return getRow( index) != null;
	}

	private ExecEntry entryAt( int index) {
		// Unlike getRow, this throws for an index outside viewRows.
		Object o = viewRows.get( index);
		return o instanceof Row1LegX ? ( (Row1LegX) o).getEntry() : (ExecEntry) o;
	}

	// ---- columns

	public ExecTableColumnMgr getColumnSettings() {
		return columnSettings;
	}

	public ExecTableColumnCollection getColumnCollection() {
		return columnSettings.getColumns();
	}

	public int getColumnWidth( int column) {
		ColumnInfo c = getColumnCollection().getColumn( column);
		// A column that is not in the collection reports a width of 75.
		return c == null ? 75 : c.getWidth();
	}

	public void setColumnWidth( int column, int width) {
		ColumnInfo c = getColumnCollection().getColumn( column);
		if ( c != null)
			c.setWidth( width);
	}

	@Override
	public int getRowCount() {
		return viewRows.size();
	}

	@Override
	public int getColumnCount() {
		return getColumnCollection().size();
	}

	@Override
	public String getColumnName( int column) {
		// The header name is used as a Language key, and the column must lie within the
		// collection, since getColumn gives null outside it.
		return Language.getString( getColumnCollection().getColumn( column).getName());
	}

	@Override
	public Object getValueAt( int row, int column) {
		// An order row shows its first entry, with r set; a fill row shows its own entry, with r
		// null.
		ExecEntry e = entryAt( row);
		Row1LegX r = getRow( row);
		SelectionModel order = e.getDetails().getDetails();
		switch ( getColumnCollection().getColumn( column).getColId()) {
			// The drill-down cell is blank for fill rows and for orders with no fills, "-" when
			// the row is expanded and "+" when it is collapsed.
			case COL_DRILL_DOWN: return r == null || !r.hasChildren() ? "" : r.isExpanded() ? "-" : "+";
			case COL_ACTION: return order.isBuy() ? "BOT" : "SLD";
			// An order row shows the row's quantity, and a fill row shows only its own execution's
			// quantity.
			case COL_QUANTITY: return r != null ? r.getQuantity() : e.getDetails().getExecution().getQuantity();
			case COL_DESCRIPTION: return e.getDescription();
			case COL_EXEC_ID: return e.getDetails().getExecution().getExecId();
			case COL_KEY: return e.getContractKey().getDisplayName();
			default: return "";
		}
	}

	/** Fill rows are drawn indented beneath their order row. */
	public Component customizeRenderer( JTable table, Component c, int row, int column, boolean selected) {
		if ( c instanceof JLabel) {
			( (JLabel) c).setHorizontalAlignment( getColumnCollection().getColumn( column).getAlignment());
			// The alignment comes from the column settings. For fill rows the first view column,
			// whatever its id, has its text replaced by two spaces.
			if ( !isTopLevel( row) && column == 0)
				( (JLabel) c).setText( "  ");
		}
		return c;
	}

	public String getToolTip( int row, int column, MouseEvent e) {
		Object v = getValueAt( row, column);
		// A null or empty value gives null, so no tooltip shows.
		return v == null || v.toString().isEmpty() ? null : v.toString();
	}

	/** The trailing key of the entry's order, or null when it has none. */
	public static TrailingKey getTrailingKey( ExecEntry entry) {
		return TrailingKey.of( entry.getDetails().getDetails());
	}

	// ---- accessors for the queue's consumer

	static ExecTableModel getUpdater( ExecTableModel m) { return m; }
	/**
	 * These package-level static accessors let the queue side read and reset the flags and lists
	 * without making them public; getRefreshTask builds a new task on each call.
	 */
	static boolean isRecalcPending( ExecTableModel m) { return m.recalcPending; }
	static void setRecalcPending( ExecTableModel m, boolean v) { m.recalcPending = v; }
	static boolean isRefreshPending( ExecTableModel m) { return m.refreshPending; }
	static void setRefreshPending( ExecTableModel m, boolean v) { m.refreshPending = v; }
	static List<Row1LegX> getRows( ExecTableModel m) { return m.rows; }
	static ExecStatusListener getStatusListener( ExecTableModel m) { return m.statusListener; }
	static List<ExecEntry> getPendingEntries( ExecTableModel m) { return m.pendingEntries; }
	static Runnable getRefreshTask( ExecTableModel m) { return new TableRefreshTask( m.refreshController); }

	static void trace( ExecTableModel m, String text) {
		if ( m.trace)
			ArrayUtils.log( "ExecTableModel: " + text);
	}

	/** Takes the entry: a new fill of a known order becomes a child row; deferRecalc leaves the sums to the batch end. */
	static void addEntry( ExecTableModel m, ExecEntry entry, boolean deferRecalc) {
		// The status listener is set busy for every entry taken; nothing in this class sets it
		// back.
		if ( m.statusListener != null)
			m.statusListener.setBusy( true);
		// Entries are grouped by getId: entries with ids 5, 5 and 8 make two rows, the first of
		// them with one child.
		Row1LegX row = m.rowsByOrder.get( entry.getId());
		if ( row == null) {
			row = new Row1LegX( entry);
			m.rowsByOrder.put( entry.getId(), row);
			m.rows.add( row);
		} else {
			row.addChild( entry);
			// Without deferral, the row is recalculated at once for each new fill.
			if ( !deferRecalc)
				row.recalculate( false);
		}
		if ( deferRecalc)
			m.recalcPending = true;
		// Every entry taken is queued for batch-end processing, whether it started a row or became
		// a child.
		m.pendingEntries.add( entry);
	}
}
