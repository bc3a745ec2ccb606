/*
 * Table view over an ExecTableModel that shows expandable rows, keeps column order and widths in
 * the model's column settings, and tracks font changes. The constructor registers listeners with
 * the model settings, the config, the column model, the font manager and, if present, the owner
 * ExecWindow. destroy removes them the same way they were added. Column drags are gathered into a
 * cloned column collection and written back in one step on mouse release. Row expansion and
 * selection go through toggleRow, advanceSelection and selectParentRow. The static helpers at the
 * end let the separate listener classes call the private methods.
 */
package talrenex;

import feature.font.FontListener;
import feature.font.FontType;

import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;
import java.util.Observer;

import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jclient.ClientApp;
import jclient.SettingsListener;
import jclient.popup.WindowPopupMenu;

import talrenex.ui.CellRenderers;

import jfix.TrailingKey;

import ji18n.Language;

import jtable.layout.ColumnLayout;
import jtable.basic.ColumnResizeSource;
import jtable.basic.PageView;
import jtable.basic.TableRegistry;

import veldaren.CellEditorField;
import veldaren.JTSCellEditor;
import veldaren.plaf.JtsLFTableHeaderUI;
import veldaren.plaf.UiTheme;

import jutils.ArrayUtils;

import trader.action.TradeAction;
import trader.common.FontUtils;
import trader.configuration.ConfigChangeListener;

import obtator.trader.common.DialogCallback;

public class ExecTable extends PageView {
	
	private static final int DRILL_DOWN_WIDTH = 34;
	
	private static final String drillDownTitle = Language.getString("Drill_Down");

	/**
	 * Holds a working copy of the column order during a drag; it is non-null only between the
	 * first move and the next mouse release.
	 */
	protected ExecTableColumnCollection savedColumns;
	private ExecSelectionListener selectionListener;
	private CellEditorField cellEditor;
	
	private DialogCallback menuController;
	private WindowPopupMenu popupMenu;
	private final ExecTableModel model;

	private final SettingsListener fontListener = new TableFontSettingsListener(this);
	
	private final Observer modelObserver = new TableModelObserver(this);
	
	private final ConfigChangeListener configListener = new ConfigChangeHandler(this);
	
	private final TableColumnModelListener columnListener = new ColumnMoveListener(this);
	private FontListener fontObserver = new FontWidthListener(this);
	/**
	 * The owner window found in the constructor, kept so that destroy unregisters the font
	 * listener from the same place it was registered.
	 */
	private ExecWindow fontListenerWindow;

	public ExecTable(ExecTableModel model) {
		super(model, null);
		this.model = model;
		getTableHeader().setReorderingAllowed(true);
		getTableHeader().setDefaultRenderer(RowBuilder.HEADER_RENDERER);
		this.setBackground(UiTheme.getInstance().getTableBackground());

		// Renderers and widths are set up before the font is installed and the column layout is
		// computed.
		this.refreshColumns();
		FontUtils.install(this);

		model.getColumnSettings().addColumnObserver(modelObserver);
		FontUtils.register(this);
		ColumnLayout.update(this, false);
		this.addMouseListener(new TableMouseHandler(this));
		this.addKeyListener(new TableKeyHandler(this));
		// The check keeps the table from being registered twice in TableRegistry.
		if (!TableRegistry.isRegistered(this)) {
			TableRegistry.register(this);
		}
		
		ClientApp.instance().getConfig().addListener(configListener);

		installHeaderListener();
		this.getColumnModel().addColumnModelListener(columnListener);
		cellEditor = new CellEditorField<>(); 
		new JTSCellEditor( cellEditor);
		// With an owner ExecWindow, the settings listener is added to the window and to the
		// TRADE_LOG font type; without one, it is added only to the type from getFontType, which
		// subclasses may override.
		ExecWindow w = getOwnerWindow();
		fontListenerWindow = w;
		if (w != null) {
			w.addFontListener(fontListener);
			getApp().getFontManager().addListener( FontType.TRADE_LOG, fontListener);
		}
		else getApp().getFontManager().addListener( getFontType(), fontListener);
		getApp().getFontManager().addAdjustmentListener( FontType.TRADE_LOG, fontObserver);
	}
	
	protected FontType getFontType() {
		return FontType.TRADE_LOG;
	}

	public ExecTableModel getExecModel() {
		return model;
	}
	
	public void setSelectionListener( ExecSelectionListener list) {
	    selectionListener = list;
	}
	
	private ClientApp getApp() {
	    return ClientApp.instance();
	}

	private void moveColumns(TableColumnModelEvent tcme) {
		int from = tcme.getFromIndex();
		int to = tcme.getToIndex();
		if (from != to) {
			// The copy is cloned lazily on the first real move, so one drag across several
			// positions edits one copy; a move with from equal to to changes nothing.
			if (savedColumns == null) savedColumns = model.getColumnSettings().getColumns().clone();
			savedColumns.moveColumn(from, to);
		}
	}

	private ExecWindow getOwnerWindow() {
		Window w = ArrayUtils.getWindow(this);
		return w instanceof ExecWindow ?
				(ExecWindow)w : null;
	}

	/**
	 * Commits the accumulated column order to the column settings in one step and clears the copy,
	 * so the next drag starts again from the settings.
	 */
	private void onMouseReleased() {
		if (savedColumns == null) return;
		model.getColumnSettings().setColumns(savedColumns);
		savedColumns = null;
	}


	/**
	 * Selects the row under the pointer only when at most one row is selected, so a multi-row
	 * selection survives opening the popup.
	 */
	protected void selectRowOnPopup( MouseEvent e) {
		if ( e.isPopupTrigger() && ( getSelectedRows().length <= 1)) {
			int pt = rowAtPoint( e.getPoint());
			if ( pt >= 0) {
				setRowSelectionInterval( pt, pt);
			}
		}
	}
	
	/**
	 * Only user resizes count; setting every stored width to 0 makes FontWidthListener scale the
	 * columns' current widths instead of the stored ones.
	 */
	@Override
	public void onColumnResized(ColumnResizeSource source) {
		if (source != ColumnResizeSource.USER)
			return;
		for ( int i = 0; i < columnModel.getColumnCount(); i++) {

			// If the user changes a column size, the font ajust will
			// no longer be automatic.
			model.getColumnSettings().getColumns().getColumn(i).doubleWidth(0.0);
		}
	}

	/**
	 * Looks up each table column by its model name and resets its renderer and preferred width;
	 * the drill-down column is fixed at 34 pixels and cannot be resized.
	 */
	public void refreshColumns() {
		int n = model.getColumnCount();
		for ( int i = 0; i < n; i++) {
			String columnKey = getColumnName( i);
			TableColumn column = this.getColumn( columnKey);
			column.setCellRenderer( CellRenderers.DEFAULT_RENDERER);
			column.setPreferredWidth( model.getColumnWidth(i));
			if (drillDownTitle.equals( columnKey)) {
				column.setMaxWidth( DRILL_DOWN_WIDTH);
				column.setMinWidth( DRILL_DOWN_WIDTH);
				column.setResizable( false);
			}
		}
		ColumnLayout.update( this, false);
	}

	/**
	 * Each view column is mapped back to its model index through its header text, so widths land
	 * on the right column even after reordering.
	 */
	public void saveColumnWidths() {
		ExecTableColumnCollection columns = model.getColumnCollection();
		TableColumnModel model = getColumnModel();
		for ( int i = 0; i < model.getColumnCount(); i++) {
			TableColumn column = model.getColumn( i);
			int cix = columns.indexOf( (String) column.getHeaderValue());
			int width = column.getWidth();
			getExecModel().setColumnWidth( cix, width);
		}
	}
	
	public ColumnInfo getColumnInfoAt( MouseEvent e) {
	    int viewIndex = columnModel.getColumnIndexAtX( e.getX());
	    return getExecModel().getColumnCollection().getColumn( convertColumnIndexToModel( viewIndex));
	}

	/**
	 * The model gets the last word on every rendered cell and is told whether that cell is
	 * selected.
	 */
	@Override
	public Component prepareRenderer( TableCellRenderer renderer, int row, int column) {
		Component tip = super.prepareRenderer( renderer, row, column);
		return this.model.customizeRenderer( this, tip, row, column, this.isCellSelected( row, column));
	}
	
    /**
     * Any previous popup is destroyed before it is replaced, and the new one takes the table's
     * current theme key.
     */
    public void showPopup( TradeAction action) {
        if ( popupMenu != null) {
            popupMenu.destroy();
        }
        popupMenu = new ContractActionHandler( this, action);
        popupMenu.getMenu().setThemeKey( getThemeKey());
    }

	private void installHeaderListener() {
		HeaderMouseListener listener = new HeaderMouseListener(this);
		getTableHeader().addMouseListener(listener);
		menuController = new HeaderMenuController(this, listener);
	}

	/**
	 * Column id 0 toggles the row's expansion. For column id 25, a click in the left half of the
	 * cell selects the trailing key, if there is one, and a click in the right half selects the
	 * entry's contract key. After that, an open, actionable entry is handed to the model and the
	 * entry service, followed by any of its children that are also open and actionable.
	 */
	private void handleHeaderClick(MouseEvent e) {
		int colIndex = this.convertColumnIndexToModel( this.columnAtPoint( e.getPoint()));
		ColumnInfo col = getExecModel().getColumnCollection().getColumn( colIndex);
		if (col == null) return;
		int rowIndex = rowAtPoint(e.getPoint());
		int colId = col.getColId();
		Row1LegX row1 = getExecModel().getRow( rowIndex);
		switch ( colId) {
		case 0:
			toggleRow( rowIndex);
			break;
		case 25:
            if ( row1 != null && selectionListener != null) {
                TrailingKey c = ExecTableModel.getTrailingKey( row1.getEntry());
                if ( c != null) {
                    Point p = e.getPoint();
                    int viewIx = columnAtPoint(p);
                    Rectangle cr = this.getCellRect( rowAtPoint(p), viewIx, false);
                    if ( p.getX() < cr.x + cr.width/2) {
                        selectionListener.select( c.getKey());
                    } else {
                        selectionListener.select( row1.getEntry().getContractKey());
                    }
                } else {
                    selectionListener.select( row1.getEntry().getContractKey());
                }
            }
            break;
		}
		if ( row1 == null) return;
		boolean hasChildren = row1.hasChildren();
		// a click on column 0 of a row with children only toggles the row
		if ( colId == 0 && hasChildren) return;
		ExecEntry cnt = row1.getEntry();
		// When the parent entry is closed or not actionable, the method returns here, so its
		// children are not handled either.
		if ( !cnt.isOpen() || !cnt.isActionable()) return;
		model.handleEntry( cnt);
		getApp().getEntryService().handle( cnt.getId());
		if ( hasChildren) {
			for ( Object child : row1.getChildEntries()) {
				ExecEntry c = (ExecEntry) child;
				if ( c.isOpen() && c.isActionable()) {
					model.handleEntry( c);
					getApp().getEntryService().handle( c.getId());
				}
			}
		}
	}

	private void selectRowAt( MouseEvent e) {
		int rowIndex = rowAtPoint( e.getPoint());
		toggleRow( rowIndex);
	}

	/**
	 * Builds tab-separated text with a newline after every row, the last one included; two
	 * selected rows of three columns give "a\tb\tc\nd\te\tf\n". Values are read by view column
	 * index.
	 */
	public void copySelectionToClipboard() {
		StringBuffer sbf = new StringBuffer();
		int numcols = getColumnCount();
		int numrows = getSelectedRowCount();
		int[] rowsselected = getSelectedRows();
		for (int i = 0; i < numrows; i++) {
			for (int j = 0; j < numcols; j++) {
				sbf.append(this.getValueAt(rowsselected[i], j));
				if (j < numcols-1) sbf.append("\t");
			}
			sbf.append("\n");
		}
		StringSelection stsel  = new StringSelection(sbf.toString());
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(stsel, stsel);
	}
	
	/**
	 * An expanded row is not collapsed here: selectParentRow with false only selects the row when
	 * it is top-level. A collapsed row is expanded through advanceSelection.
	 */
	private void toggleRow( int row) {
		Row1LegX r = getExecModel().getRow( row);
		if ( r == null) return;
		if ( r.isExpanded()) selectParentRow( row, false);
		else advanceSelection( row, false);
	}

	/**
	 * A collapsed row is expanded; when expandRow reports a change, ExpandedRowSelector runs after
	 * the model update. An already expanded row moves the selection to the next row only when
	 * isCollapse is true and the row is not the last one.
	 */
	private void advanceSelection( int row, boolean isCollapse) {
		if ( row < 0) return;
		Row1LegX r = getExecModel().getRow( row);
		if ( r == null) return;
		if ( ! r.isExpanded()) {
			if ( getExecModel().expandRow( r, true))
				getExecModel().invokeAfterUpdate( new ExpandedRowSelector(this, r));
			return;
		}
		if ( ! isCollapse) return;
		if ( row < getExecModel().getRowCount() - 1)
			getSelectionModel().setSelectionInterval( row + 1, row + 1);
	}

	/**
	 * Top-level rows select themselves. Other rows do so only when isExpand is true, by scanning
	 * upward from the row itself to the nearest expanded row; if none is found, nothing is
	 * selected.
	 */
	private void selectParentRow( int row, boolean isExpand) {
		if ( row < 0) return;
		if ( getExecModel().isTopLevel( row)) {
			getSelectionModel().setSelectionInterval( row, row);
			return;
		}
		if ( ! isExpand) return;
		// select the nearest expanded row above
		for ( int i = row; i >= 0; i--) {
			Row1LegX r = model.findRow( i);
			if ( r != null && r.isExpanded()) {
				getSelectionModel().setSelectionInterval( i, i);
				return;
			}
		}
		
	}
	
	/**
	 * Undoes each registration made in the constructor and disposes of the popup and header menu
	 * controller, if either exists.
	 */
	@Override
	public void destroy() {
		if ( popupMenu != null) popupMenu.destroy();
		if ( menuController != null) menuController.destroy();
		getApp().getFontManager().removeAdjustmentListener( FontType.TRADE_LOG, fontObserver);
		model.getColumnSettings().removeColumnObserver(modelObserver);
		ClientApp.instance().getConfig().removeListener(configListener);
		
		// The settings listener is removed through the owner window used at registration.
		ExecWindow w = fontListenerWindow;
		if (w != null) {
			w.removeFontListener( fontListener);
			getApp().getFontManager().removeListener( FontType.TRADE_LOG, fontListener);
		}
		else getApp().getFontManager().removeListener( getFontType(), fontListener);
		getColumnModel().removeColumnModelListener( columnListener);
	}
	
	/**
	 * Returns null when the pointer is outside any row or column; otherwise the view column is
	 * converted to its model index before the model is asked for the tip.
	 */
	@Override
	public String getToolTipText(MouseEvent e) {
	    int rowIx = rowAtPoint( e.getPoint());
	    if ( rowIx == -1) return null;
	    int colIx = columnAtPoint( e.getPoint());
	    if ( colIx == -1) return null;
	    return getExecModel().getToolTip( rowIx, convertColumnIndexToModel( colIx), e);
	}
	
	/**
	 * Row height is 1.24 times the font size, truncated; a 12-point font gives 14.88, which
	 * becomes 14.
	 */
	protected void applyFont( Font font) {
		setFont( font);
		setRowHeight((int)(1.24 * font.getSize()));
	}
	
	/**
	 * Uses the owner window's table font when the table sits in an ExecWindow, and the font of
	 * getFontType otherwise.
	 */
	protected void onFontUpdate() {
		ExecWindow frame = getOwnerWindow();
		Font f = frame == null
			? getFontType().font() 
			: frame.getTableFont();
		applyFont( f);
	}
	
	@Override
	protected JTableHeader createDefaultTableHeader() {
		return new ExecTableHeader( this, columnModel);	
	}
	
	public void setHeaderFont(Font f) {
		setFont( f);
		getTableHeader().putClientProperty( JtsLFTableHeaderUI.FONT_KEY, f);
	}
	
	/**
	 * The popup menu is updated first so that it matches the table's new theme.
	 */
	@Override
	public void setThemeKey(String newValue) {
		if ( popupMenu != null) popupMenu.getMenu().setThemeKey(newValue);
		super.setThemeKey(newValue);
	}

	// Accessors for the table's listeners (TableMouseHandler, TableKeyHandler, HeaderMouseListener,
	// ColumnMoveListener, ExpandedRowSelector, TableFontSettingsListener, ConfigChangeHandler).
	static void moveColumns( ExecTable t, TableColumnModelEvent e) { t.moveColumns( e); }
	static void mouseReleased( ExecTable t) { t.onMouseReleased(); }
	static void headerClick( ExecTable t, MouseEvent e) { t.handleHeaderClick( e); }
	static void selectRow( ExecTable t, MouseEvent e) { t.selectRowAt( e); }
	static void advance( ExecTable t, int row, boolean isCollapse) { t.advanceSelection( row, isCollapse); }
	static void selectParent( ExecTable t, int row, boolean isExpand) { t.selectParentRow( row, isExpand); }
	static void fontUpdate( ExecTable t) { t.onFontUpdate(); }
	static ExecSelectionListener selectionListenerOf( ExecTable t) { return t.selectionListener; }
}
