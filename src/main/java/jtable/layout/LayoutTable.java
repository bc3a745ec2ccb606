/*
 * A Swing table whose columns, colours and resize mode come from the Layout held in its
 * LayoutTableModel. columnLayout moves a layout observer from the old layout to the new one and
 * calls layoutChanged. layoutChanged rebuilds the column model, resets the active-orders
 * notificator and, while the model is in an order mode, keeps an order pacer and a model listener
 * in place. Column resizes record a resize time and save the table-scope layout through the
 * workspace layout manager, and getSelections turns the selected rows into RowSelection objects.
 * destroy removes the news handler, observer, pacer and listener.
 */
package jtable.layout;

import feature.blotter.ColumnConfigMenu;
import feature.customspread.CustomSpreads;
import feature.group.RowSelection;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jclient.ClientApp;
import jclient.RecordUtils;
import jclient.TableRow;

import jcolumn.Column;
import jcolumn.ColumnMouseListener;
import jcolumn.Layout;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionState;
import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionUtils;

import belvalio.WindowGroup;

import jtable.basic.ColumnResizeSource;
import jtable.basic.PinkMode;

import jutils.ArrayUtils;
import jutils.Colors;
import jutils.thread.UiPacer;

import trader.common.data.table.DataTable;
import trader.common.data.table.LayoutTableBase;

public class LayoutTable extends LayoutTableBase implements TableLayoutHost {
    @Deprecated
    protected final ClientApp m_control;
    private final ActiveOrdersNotificator m_activeOrdersNotificator;
    /**
     * Exists only while the model is in an order mode. verifyActiveOrdersNotificator and destroy
     * tear it down, together with the listener below.
     */
    private UiPacer m_ordersChangesPacer;
    private TableModelListener m_ordersChangesSelectionListener;
    private final NewsHandler m_newsHandler;
    /**
     * Wall-clock milliseconds of the last resize. resetLastColumnResizeTime sets it back to 0.
     */
    private long m_lastColumnResizeTime;
    /**
     * Registered on whichever layout the model currently holds. columnLayout and destroy remove it
     * from that layout.
     */
    private final Observer m_layoutObserver;

    public LayoutTableModel layoutModel() {
        return (LayoutTableModel) getModel();
    }

    @Override
    public Layout columnLayout() {
        return layoutModel().getLayout();
    }

    @Override
    public boolean layoutColumnAutoResize() {
        return false;
    }

    @Override
    public void userActionDeleteColumn(Column clm) {
    }

    public long lastColumnResizeTime() {
        return m_lastColumnResizeTime;
    }

    protected boolean isMosaicTable() {
        return false;
    }

    protected NewsHandler createNewsHandler() {
        return new NewsHandler();
    }

    public LayoutTable(LayoutTableModel model) {
        this(model, null);
    }

    /**
     * The notificator, observer and news handler must exist before columnLayout runs, because
     * layoutChanged uses the notificator and the news handler and the observer is added to the
     * layout.
     */
    private LayoutTable(LayoutTableModel model, TableColumnModel tcm) {
        super(model, tcm);
        m_activeOrdersNotificator = new ActiveOrdersNotificator(this);
        m_layoutObserver = new LayoutObserver(this);
        m_control = ClientApp.getInstance();
        m_newsHandler = createNewsHandler();
        columnLayout(model.getLayout());
        layoutModel().addNewsHandler(m_newsHandler);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // layoutChanged has already run this through columnLayout. The null checks inside make
        // this second call add no extra pacer or listener.
        verifyActiveOrdersNotificator(model);
        model.getLayout().setFontType(getFontType());
    }

    // order-related modes track order changes through a pacer and a model listener
    private void verifyActiveOrdersNotificator(LayoutTableModel model) {
        // Each of the pacer and the listener is created only if absent, so repeated calls never
        // register a second listener. Any other mode tears down both.
        ActiveOrdersMode mode = model.getActiveOrdersMode();
        if (mode == ActiveOrdersMode.ORDERS || mode == ActiveOrdersMode.ACTIVE_ORDERS || mode == ActiveOrdersMode.COMPLETED_ORDERS || mode == ActiveOrdersMode.ALL_ORDERS) {
            if (m_ordersChangesPacer == null)
                m_ordersChangesPacer = UiPacer.create(300, new OrdersPacerTask(this));
            if (m_ordersChangesSelectionListener == null) {
                m_ordersChangesSelectionListener = new OrdersSelectionListener(this);
                getModel().addTableModelListener(m_ordersChangesSelectionListener);
            }
        } else {
            if (m_ordersChangesPacer != null) {
                m_ordersChangesPacer.destroy();
                m_ordersChangesPacer = null;
            }
            // Returning here skips only the listener removal; the pacer has already been handled
            // above.
            if (m_ordersChangesSelectionListener == null)
                return;
            getModel().removeTableModelListener(m_ordersChangesSelectionListener);
            m_ordersChangesSelectionListener = null;
        }
    }

    @Override
    protected void restoreCellEditor() {
        TableModel model = getModel();
        // Editing is restored only when the model is a LayoutTableModel and the selected row
        // exists with an editable record; otherwise nothing happens.
        if (!(model instanceof LayoutTableModel)) return;
        TableRow row = ((LayoutTableModel) model).getRow(getSelectedRow());
        if (row == null)
            return;
        if (RecordUtils.isEditable(row.getRecord()))
            super.restoreCellEditor();
    }

    @Override
    protected void updateFont(Font font, Font syntheticFont) {
        // The table itself gets the plain font, and the cells get the synthetic one through the
        // model.
        setFont(font);
        layoutModel().setCellFont(syntheticFont);
    }

    protected Column getMouseFocusColumn(MouseEvent e) {
        return (Column) getColumnAt(e);
    }

    @Override
    public final void columnLayout(Layout layout) {
        // The observer comes off the previous layout before the swap so that layout stops driving
        // this table. It is added to the new layout only after layoutChanged has rebuilt
        // everything.
        Layout cl = layoutModel().getLayout();
        if (cl != null)
            cl.removeLayoutObserver(m_layoutObserver);
        layoutModel().setLayout(layout);
        layoutChanged();
        layout.addLayoutObserver(m_layoutObserver);
    }

    public void resetLastColumnResizeTime() {
        m_lastColumnResizeTime = 0;
        // Clears both this table's time and the layout manager's record for the current layout.
        control().getWorkspace().getLayoutManager().setLastResizeTime(columnLayout(), 0);
    }

    public void addColumnConfigurePopup(String lookAndFeel, String tableName, Context hint) {
        addColumnConfigurePopup(ColumnConfigMenu.createItem(lookAndFeel, tableName), hint);
    }

    public void addColumnConfigurePopup(JMenuItem opener, Context hint) {
        addColumnConfigurePopup(opener, hint, false, false);
    }

    protected void layoutChanged(Observable o) {
        layoutChanged();
    }

    public TableRow getSelectdRow() {
        return (TableRow) getSelectedRowObject();
    }

    @Override
    public SelectionState[] getSelections(SelectionCallback info) {
        int rows[] = getSelectedRows();
        int col = getSelectedColumn();
        // With no selected column, column 0 is used if the table has any columns, else -1. Rows
        // are then looked up by that column's model index.
        if (col == -1) {
            col = getColumnCount();
            if (col > 0)
                col = 0;
            else
                col = -1;
        }
        int column = convertColumnIndexToModel(col);

        SelectionState selectionListToReturn[];
        selectionListToReturn = new SelectionState[rows.length];
        // With no rows selected, the array returned is empty.
        if (rows.length != 0) {
            Window window = SelectionUtils.getWindow(this);
            WindowGroup windowGroup = SelectionUtils.getWindowGroup(window);
            for (int i = 0; i < rows.length; i++) {
                TableRow row = layoutModel().getRow(rows[i], column);
                if (row != null) {
                    selectionListToReturn[i] = new RowSelection(row.getRecord(), row.getOrder(), row.getPosition(),
                            CustomSpreads.fromRow(row), windowGroup, window, info);
                } else {
                    ArrayUtils.err("can't retrieve row [" + rows[i] + "] [" + column
                            + "], possibly selection was reset... in " + getClass());
                    // One missing row turns the whole result into an empty array rather than a
                    // partly filled one.
                    selectionListToReturn = new SelectionState[0];
                    return selectionListToReturn;
                }
            }
        }
        return selectionListToReturn;
    }

    @Override
    public String getToolTipText(MouseEvent e) {
        String s = super.getToolTipText(e);
        // Only when the renderer supplies no tooltip does DataTable.getValueIfColumnTooNarrow
        // provide one.
        if (s == null)
            s = DataTable.getValueIfColumnTooNarrow(this, e);
        return s;
    }

    protected void layoutChanged() {
        Layout layout = layoutModel().getLayout();
        LayoutTableModel model = layoutModel();
        // The model is told first, and the news handler is bound next, even when the layout is
        // null.
        model.onLayoutChanged();
        m_newsHandler.bind(layout, this);
        if (layout != null) {
            // Horizontal scrolling turns auto-resize off so columns keep their widths; otherwise
            // the columns are spread over the table's width.
            int rm = layout.isHorizontalScrolling() ? AUTO_RESIZE_OFF
                    : AUTO_RESIZE_ALL_COLUMNS;
            setAutoResizeMode(rm);
            // The spacing in force before the column model swap is set again after it.
            Dimension cs = getIntercellSpacing();
            setColumnModel(layout.createColumnModel(this, m_activeOrdersNotificator, model.getActiveOrdersMode()));
            setIntercellSpacing(cs);
            if (layout.getGridColor() != null) // a null colour is the table's default (LayoutStyleSettings)
                setGridColor(layout.getGridColor());
            // Reset and update come after the new column model is installed, and in that order.
            m_activeOrdersNotificator.reset();
            m_activeOrdersNotificator.update();
            // The rest of the refresh runs in a later turn of the Swing event queue.
            SwingUtilities.invokeLater(new LayoutRefreshTask(this, model));
        }
        // Runs even with a null layout, so pacer and listener follow the model's current mode.
        verifyActiveOrdersNotificator(model);
    }

    @Override
    public void goPink(boolean bool) {
        // Turning pink on colours the grid pink and forces pink mode on. Turning it off restores
        // the layout's grid colour and applies PinkMode.isOn().
        setGridColor(bool ? Colors.PINK
                : layoutModel().getLayout().getGridColor());
        PinkMode.apply(this, bool ? true : PinkMode.isOn());
    }

    @Override
    public void onColumnResized(ColumnResizeSource src) {
        // Only user resizes notify the layout. Every resize, programmatic ones included, records
        // the time and saves the table-scope layout.
        if (src == ColumnResizeSource.USER) {
            layoutModel().getLayout().onColumnsResized();
        }
        long now = System.currentTimeMillis();
        m_lastColumnResizeTime = now;
        control().getWorkspace().getLayoutManager().setLastResizeTime(columnLayout(), now);

        control().getWorkspace().getLayoutManager().saveLayout(LayoutScope.TABLE, false, layoutModel(), null,
                new ColumnResizeCallback(this));
    }

    public void finishEditing() {
        if (!isEditing())
            return;
        if (getCellEditor() == null)
            return;
        // Tries to commit the edit first; if the editor refuses, the edit is cancelled instead.
        if (!getCellEditor().stopCellEditing()) {
            getCellEditor().cancelCellEditing();
        }
    }

    @Override
    public void destroy() {
        // The news handler is removed from the model before it is destroyed. The observer, pacer
        // and listener are each released only if present, and the superclass teardown runs last.
        layoutModel().removeNewsHandler(m_newsHandler);
        m_newsHandler.destroy();

        Layout layout = layoutModel().getLayout();
        if (layout != null) {
            layout.removeLayoutObserver(m_layoutObserver);
        }
        if (m_ordersChangesPacer != null) {
            m_ordersChangesPacer.destroy();
            m_ordersChangesPacer = null;
        }
        if (m_ordersChangesSelectionListener != null) {
            getModel().removeTableModelListener(m_ordersChangesSelectionListener);
            m_ordersChangesSelectionListener = null;
        }
        super.destroy();
    }

    @Override
    public Component prepareEditor(TableCellEditor editor, int row, int column) {
        Component comp = super.prepareEditor(editor, row, column);
        if (comp != null) {
            // When the editor component sits inside a different JTable, that table's edit in
            // progress is cancelled.
            JTable table = (JTable) SwingUtilities.getAncestorOfClass(
                    JTable.class, comp);
            if (table != null && table != this) {
                TableCellEditor prev = table.getCellEditor();
                if (prev != null)
                    prev.cancelCellEditing();
            }
        }
        return comp;
    }

    public void addColumnMouseListener(ColumnMouseListener listener) {
        // Added to both the table and its header so column mouse events are seen in both places;
        // removeColumnMouseListener undoes all four registrations.
        addMouseMotionListener(listener);
        addMouseListener(listener);
        getTableHeader().addMouseListener(listener);
        getTableHeader().addMouseMotionListener(listener);
    }

    public void removeColumnMouseListener(ColumnMouseListener listener) {
        removeMouseMotionListener(listener);
        removeMouseListener(listener);
        getTableHeader().removeMouseListener(listener);
        getTableHeader().removeMouseMotionListener(listener);
    }
}
