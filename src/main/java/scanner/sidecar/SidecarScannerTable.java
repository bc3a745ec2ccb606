/*
 * Provides the result table of a sidecar scanner panel. It styles itself with theme colors and a
 * scanner header, takes its column layout from the LayoutMgr, and pins fixed-width columns to
 * their width before each layout pass. With RtSettings.disabled off, column moves and layout
 * changes are copied into the scanner content's columns so that the saved template keeps the
 * table's column order, and a move on a predefined scanner also sends a new request. Sorting runs
 * through a SidecarColumnSort page sorter, and a column may be sorted when the scanner state holds
 * sorts for it under the current template.
 */
package scanner.sidecar;

import feature.activitymonitor.ui.ColumnHeaderListener;
import feature.font.FontType;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumn;

import jclient.ClientApp;
import jclient.PageTableModel;
import jclient.RowItem;
import jclient.popup.PopupAdapter;

import jcolumn.Column;
import jcolumn.ColumnMouseListener;
import jcolumn.TickerColumns;
import jcolumn.sort.PageSorter;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.Sorter;

import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionState;

import belvalio.ScannerContent;

import jtable.basic.BasicTableHeader;
import jtable.basic.FixedWidthColumn;
import jtable.basic.HeaderCellRenderer;
import jtable.basic.IColumn;
import jtable.basic.SelectionPaintSupport;
import jtable.basic.SelectionRenderer;
import jtable.layout.IColumnType;

import veldaren.plaf.JtsLFTableHeaderUI;
import veldaren.plaf.ViewSizeSupport;

import jutils.UiStyles;

import scanner.Columns;
import scanner.ScanType;
import scanner.ScannerTable;
import scanner.ScannerTableModel;
import scanner.sidecar.vehicle.SidecarScannerTemplate;

import trader.order.EditorType;
import trader.theme.ThemeColors;

public class SidecarScannerTable extends ScannerTable implements ViewSizeSupport, SelectionPaintSupport {

    private final ColumnMouseListener m_columnMouseListener;
    private final SelectionRenderer m_selectionRenderer;

    public SidecarScannerTable(PageTableModel pageTableModel, ScannerTableModel scannerTableModel) {
        super(pageTableModel, scannerTableModel);
        // Widening one column takes the width from the columns to its right, so the total table
        // width is kept.
        setAutoResizeMode(AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        setThemeKey("Classic");
        setBackground(ThemeColors.BACKGROUND);
        setGridColor(ThemeColors.GRID);
        getTableHeader().setBackground(ThemeColors.BACKGROUND);
        supportHeaderColumnConfig(false);
        m_columnMouseListener = new ColumnHeaderListener(this, 99, IColumnType.TICKER_COLUMNS);
        addColumnMouseListener(m_columnMouseListener);
        putClientProperty("Header_Alignment", 4);
        // The layout is chosen by the panel's position among its window's panels, with the window
        // content's gradient columns applied, so the panel must already be reachable through
        // tabable() at this point.
        applyLayout(ClientApp.instance().getScannerServices().getLayoutMgr().getLayout(tabable()));
        putClientProperty("thVerticalAlignment", 3);
        m_selectionRenderer = new SidecarTableCellPainter(this);
    }

    @Override
    public SidecarScannerPanel tabable() {
        return (SidecarScannerPanel) super.tabable();
    }

	@Override
	public SelectionRenderer getSelectionRenderer() {
		return m_selectionRenderer;
	}

	@Override
    public void doLayout() {
       // Before Swing shares out the widths, each fixed-width column gets its preferred, minimum
       // and maximum width set to its fixed width, so neither auto-resize nor dragging can change
       // it. For example, a column fixed at 24 that is currently 60 wide gets 24 for all three.
       // Layout column i is taken to be table column i, and a column that already matches is left
       // alone, which saves needless column updates.
       for (int i = 0; i < columnLayout().getColumnCount(); i++) {
            IColumn column = columnLayout().getColumn(i,  -1);
            if(RtSettings.disabled) {
                return;
            }
            if(column instanceof FixedWidthColumn) {
                int prefferedWidth = ((FixedWidthColumn) column).getFixedWidth(this);
                TableColumn tc = columnModel.getColumn(i);
                if(tc.getPreferredWidth() != prefferedWidth) {
                	tc.setPreferredWidth(prefferedWidth);
                	tc.setMaxWidth(prefferedWidth);
                	tc.setMinWidth(prefferedWidth);
                }
            }
       }
        super.doLayout();
    }

    @Override
	public boolean canIncreaseWidth(int columnToIncrease) {
        // With RtSettings.disabled off, a fixed-width column never grows, and any other column
        // grows only as far as the base table allows.
        return RtSettings.disabled ? columnLayout().getColumn(columnToIncrease, -1) instanceof FixedWidthColumn
                : !(columnLayout().getColumn(columnToIncrease, -1) instanceof FixedWidthColumn) && super.canIncreaseWidth(columnToIncrease);
    }

    @Override
	public void adjustToViewSize(int width, int rows) {

    }

    @Override
	public Dimension getPrefferedViewSize() {
        return super.getPreferredSize();
    }

    @Override
	public Dimension getMinimumViewSize() {
        return super.getMinimumSize();
    }

    @Override
	protected BasicTableHeader createTableHeader() {
        // The sidecar header uses a header renderer marked noDistinctFg and the scanner header
        // style.
        BasicTableHeader tableHeader = new SidecarScannerHeader(this);
        HeaderCellRenderer headerRenderer = new HeaderCellRenderer();
        headerRenderer.putClientProperty("noDistinctFg", true);
        tableHeader.setDefaultRenderer(headerRenderer);
        tableHeader.putClientProperty(JtsLFTableHeaderUI.STYLE_KEY, UiStyles.SCANNER_HEADER);
        return tableHeader;
    }

    @Override
	public FontType getFontType() {
        return FontType.MOSAIC_SCANNER;
    }
    
    @Override
    public SelectionState[] getSelections(SelectionCallback selectionCallback) {
        // With RtSettings.disabled off, the first selection opens the order-entry editor; a null
        // or empty result is returned unchanged.
        SelectionState[] selections = super.getSelections(selectionCallback);
        if (!RtSettings.disabled && selections != null) {
            if(selections.length > 0) {
            	selections[0].setEditorType(EditorType.ORDER_ENTRY);
            }
        }
        return selections;
    }

    @Override
	protected PopupAdapter createPopupAdapter() {
        return new ScannerPopupMenu(this, this, null,getContext());
    }

    @Override
	public void updateScannerLayout(boolean hasNonComboData, boolean showNL, boolean showAX, boolean showUR) {

    }

	@Override
	protected void updateColumns(TickerColumns tickerColumns, ScannerContent currentScannerContent,
			boolean showInstrumentData, Columns columns24HrStats, Columns columnsHistData, Columns columnsFundamentals) {
	}

	@Override
	protected void updateSpecialColumns(TickerColumns tickerColumns, ScanType pair,
			boolean showInstrumentData) {
		
	}

	@Override
	protected void hideTickerColumns(TickerColumns tickerColumns) {
		
	}

    @Override
    public boolean onColumnMove(int type, TableColumn column, MouseEvent event) {
    	boolean result = RtSettings.disabled ;
        // The base move runs first, and only a move that it reports as a change is passed on to
        // the template.
        boolean isChanged = super.onColumnMove(type, column, event);
        if(!result && isChanged) {
            // For a predefined scanner, a template built from the content takes the layout's new
            // column order and is dispatched for this panel.
            if(tabable().getScannerModel().getContent().isPredefined()){
                SidecarScannerTemplate template = tabable().getScannerModel().getContent().toTemplate();
                SidecarColumnSync.syncLayoutColumns(template.getColumns(), columnLayout());
                SidecarRequests.dispatchRequest(tabable(),template);
            }
        }
        return isChanged;
    }

    
    @Override
    protected void layoutChanged() {
    	boolean result = RtSettings.disabled;  	
    	// The base class handles the change first; nothing more happens while there is no layout
    	// model. Otherwise the content's columns are synced to the layout, unless they already
    	// match, before the layout model is told, so the saved columns follow the table.
    	super.layoutChanged();
    	if(result| layoutModel() != null) {
    		if(!result && !SidecarColumnSync.matchesLayout(tabable().getScannerModel().getContent().getColumns(), columnLayout())){
    			SidecarColumnSync.syncLayoutColumns(tabable().getScannerModel().getContent().getColumns(),columnLayout());
    		} 
    		layoutModel().onLayoutChanged();
    	}
    }

    @Override
	public void restoreCellEditor() {
        restoreSelectionAndCellEditor();
    }

    @Override
	public RowItem[] getSelectedRowObjects() {
        return getOrRestoreSelectedRowObjects(super.getSelectedRowObjects());
    }

    @Override
	public int[] getSelectedRows() {
        return getOrRestoreSelectedRows(super.getSelectedRows());
    }

    /**
     * Painting uses the live selection, not the restored one that getSelectedRows may return.
     */
    @Override
	public int[] getSelectedRowsForPaint() {
        return super.getSelectedRows();
    }

    @Override
	public boolean sortingPossible() {
        return true;
    }

    @Override
    public boolean sortingAllowed(SortableColumn directionalColumn) {
    	boolean result = RtSettings.disabled ; 
    	boolean isAvailable = tabable().getScannerModel().getContent().hasTemplateId();
        if (!result && isAvailable) {
        	isAvailable = RtSettings.isSortingEnabled();
            if (isAvailable) {
                SidecarScannerTemplate template = tabable().getScannerModel().getContent().toTemplate();
                boolean isEmpty = ClientApp.instance().getScannerServices().getScannerState().getSortsForColumn(
                        template, (Column) directionalColumn).isEmpty();
                return !isEmpty;
            }
        }
        return result && isAvailable;
    }

    @Override
	protected PageSorter createPageSorter() {
        // sort() relies on this being a SidecarColumnSort when it casts the layout model's sorter.
        return new SidecarColumnSort(this, page(), this);
    }

    @Override
	public void sort() {
        // With RtSettings.disabled off, only a SidecarColumnSort is applied; any other sorter is
        // left untouched.
        Sorter columnSorter = layoutModel().getSorter();
        boolean result = RtSettings.disabled;
        if( result || columnSorter instanceof SidecarColumnSort) {
            ((SidecarColumnSort) columnSorter).applySort();
        }
    }

}
