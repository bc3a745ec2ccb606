/*
 * Keeps a book's rows in a plain list and shows them through the columns of its layout. Row
 * changes made through this class fire no events, so callers must call fireTableDataChanged or
 * fireTableCellUpdated afterwards. Row colours alternate by index, and destroy clears both the
 * rows and the listeners.
 */
package lannovio;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.event.EventListenerList;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import jclient.ClientApp;
import jclient.RowApplier;
import jclient.RowItem;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;

import jtable.layout.LayoutStyle;
import jtable.row.SearchEntry;

/**
 * Base of the book (depth) table models: the rows of a book in display order, shown in the
 * columns of the book's layout, with the colours of the rows; changes go to the table's listeners.
 */
public abstract class BookTableModelBase<R extends RowItem> extends SearchEntry implements TableModel, Iterable<R> {
	/** The row colours of the default scheme and of the neutral one (a new colour where the price changes). */
	protected static final Color[] ROW_COLORS = { new Color( 255, 255, 255), new Color( 226, 234, 250) };
	/**
	 * Uses the same two-colour pattern as ROW_COLORS with grey in place of blue.
	 */
	protected static final Color[] NEUTRAL_ROW_COLORS = { new Color( 255, 255, 255), new Color( 236, 236, 236) };
	protected static final Color BACKGROUND = new Color( 242, 246, 255);
	protected static final Color NEUTRAL_BACKGROUND = new Color( 248, 248, 248);

	private final Layout layout;
	private final LayoutStyle style;
	private final boolean selectable;
	private final boolean secondary;
	/**
	 * The one row list of the model; getData exposes it, so changes made through it are seen by
	 * the table at once.
	 */
	private final Rows<R> data = new Rows<>();
	private final EventListenerList listeners = new EventListenerList();
	private BookController controller;

	/**
	 * @param selectable whether the book's rows can be selected
	 * @param secondary whether the book is the secondary depth of its window
	 */
	// guess: the third argument is whether rows are selectable (the depth book passes false)
	protected BookTableModelBase( Layout layout, LayoutStyle style, boolean selectable, boolean secondary) {
		this.layout = layout;
		this.style = style;
		this.selectable = selectable;
		this.secondary = secondary;
	}

	/** The rows of a book, in display order. */
	public static final class Rows<R> {
		private final List<R> rows = new ArrayList<>();

		public List<R> getRows() {
			return rows;
		}
	}

	/** The session's permissions and orders, as the book reads them. */
	public synchronized BookController getController() {
		// The controller is made on first use; the method is synchronized so that concurrent
		// callers share one instance.
		if( controller == null)
			controller = new BookController( ClientApp.getInstance());
		return controller;
	}

	public LayoutStyle getLayoutStyle() {
		return style;
	}

	public boolean isSecondary() {
		return secondary;
	}

	// ---- rows

	public Rows<R> getData() {
		return data;
	}

	@Override
	public Iterator<R> iterator() {
		return data.rows.iterator();
	}

	public R getRow( int row) {
		// An index out of range gives null rather than throwing, which getValueAt relies on.
		return row >= 0 && row < data.rows.size() ? data.rows.get( row) : null;
	}

	public int indexOf( RowItem row) {
		// Rows are found by equals, and removeRow likewise drops only the first equal row.
		return data.rows.indexOf( row);
	}

	public void insertRow( R row) {
		data.rows.add( row);
	}

	public void removeRow( R row) {
		data.rows.remove( row);
	}

	public void sort( Comparator<? super R> comparator) {
		data.rows.sort( comparator);
	}

	/** The first row the matcher accepts, or null. */
	public R findRow( Predicate<? super R> matcher) {
		for( R row : data.rows) {
			if( matcher.test( row))
				return row;
		}
		return null;
	}

	public void clearRows() {
		data.rows.clear();
	}

	@Override
	public void applyToRows( RowApplier applier) {
		// The loop runs over a copy, so the applier may add or remove rows without a
		// ConcurrentModificationException.
		for( R row : new ArrayList<>( data.rows))
			applier.apply( row);
	}

	// ---- columns

	@Override
	public Layout getLayout() {
		return layout;
	}

	@Override
	public Columns getColumns() {
		// Without a layout a new empty Columns comes back on every call, so the table has no
		// columns.
		return layout == null ? new Columns() : layout.getColumns();
	}

	/** The column at the index; past the columns, the one of the default id. */
	public Column getColumn( int index, int defaultId) {
		Columns columns = getColumns();
		// Past the last column the lookup falls back to the column with the default id.
		// getColumnName and getValueAt pass -1, and a null result gives an empty header or cell.
		return index >= 0 && index < columns.size() ? columns.getColumn( index) : columns.findById( defaultId);
	}

	// ---- look

	/** The sides of the book the model shows. */
	public int getSideCount() {
		return 1;
	}

	public Color getRowBackground( int row) {
		// Rows alternate between the two colours by index: row 0 is white, row 1 blue, row 4 white
		// again. Negative indexes are treated as row 0.
		return ROW_COLORS[Math.max( row, 0) % ROW_COLORS.length];
	}

	public Color getBackground() {
		return BACKGROUND;
	}

	public boolean isHighlightedColumn( int index) {
		return false;
	}

	/** A click on a cell of the row; true when the model handled it. */
	protected boolean processClick( Component component, RowItem row, int column, int clickCount, boolean rightClick) {
		return false;
	}

	public int getVisibleCount() {
		return getRowCount();
	}

	public boolean isRowSelectable( int rowIndex) {
		// Applies the same answer to every row, whatever its index.
		return selectable;
	}

	public Color getRowColor( int rowIndex) {
		// Delegates to getRowBackground, so a subclass that overrides that also changes this.
		return getRowBackground( rowIndex);
	}

	public Color getHeaderColor() {
		return BookTableModel.HEADER_BLUE;
	}

	// ---- table model

	@Override
	public int getRowCount() {
		return data.rows.size();
	}

	@Override
	public int getColumnCount() {
		return getColumns().size();
	}

	@Override
	public String getColumnName( int column) {
		Column c = getColumn( column, -1);
		return c == null ? "" : c.getHeaderText();
	}

	@Override
	public Class<?> getColumnClass( int column) {
		return Object.class;
	}

	@Override
	public boolean isCellEditable( int row, int column) {
		return false;
	}

	@Override
	public Object getValueAt( int row, int column) {
		R item = getRow( row);
		Column c = getColumn( column, -1);
		return item == null || c == null ? null : c.getValue( item);
	}

	/** The book's cells are not edited. */
	@Override
	public void setValueAt( Object value, int row, int column) {
	}

	@Override
	public void addTableModelListener( TableModelListener l) {
		listeners.add( TableModelListener.class, l);
	}

	@Override
	public void removeTableModelListener( TableModelListener l) {
		listeners.remove( TableModelListener.class, l);
	}

	public void fireTableDataChanged() {
		fire( new TableModelEvent( this));
	}

	/** A cell changed; a column of -1 means the whole row. */
	public void fireTableCellUpdated( int row, int column) {
		// A negative column becomes ALL_COLUMNS; for example, fireTableCellUpdated(3, -1) repaints
		// the whole of row 3.
		fire( new TableModelEvent( this, row, row, column < 0 ? TableModelEvent.ALL_COLUMNS : column));
	}

	private void fire( TableModelEvent e) {
		// getListeners returns an array copy, so a listener may remove itself while the event is
		// being sent.
		for( TableModelListener l : listeners.getListeners( TableModelListener.class))
			l.tableChanged( e);
	}

	/** Drops the rows and the listeners. */
	public void destroy() {
		clearRows();
		// Every listener is removed, so tables still holding the model get no more events.
		for( TableModelListener l : listeners.getListeners( TableModelListener.class))
			listeners.remove( TableModelListener.class, l);
	}
}
