/*
 * JTable base class for market data rows. A new row sorter is installed with every model; its sort
 * keys are read from and written back to the config's settings store under the panel name.
 * Overline providers are made lazily, one per OverlineDataType, and they refresh a row's overline
 * and then repaint just that row. When a RowSource is given, each of its notices repaints the
 * whole table. getView and the row-only repaint expect the model to be a jtable TableView.
 */
package trader.common.data.table;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import feature.font.FontType;
import feature.mdbuttons.OverlineModels;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.RowSource;
import jclient.record.KeepAlivePreference;

import jcolumn.Layout;

import belvalio.IContentProvider;

import jtable.basic.RowTableModel;
import jtable.basic.TableView;
import jtable.jtsrow.JtsRow;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineProvider;

/**
 * A table of market data rows over a jtable view model: a tooltip helper, the view, and the
 * redraw of the rows' overlines that feature.mdbuttons asks for when market data comes.
 */
public abstract class DataTable extends JTable {
    private static final long serialVersionUID = 1L;

    /**
     * One provider per kind, made on first use by updateOverline through createOverlineModel.
     */
    private final Map<OverlineDataType, OverlineProvider<JtsRow>> overlines = new EnumMap<>(OverlineDataType.class);
    private IContentProvider config;
    private String panelName;
    /**
     * Model column indexes to sort ascending when no sort is kept; when null, setModel installs no
     * sorter at all.
     */
    private int[] ascending;

    public DataTable() {
    }

    /**
     * A table of the given columns (colModel, made from the layout) drawn in the font of its font
     * type; the rows are drawn again each time rw tells of new data. guess: the model columns of
     * asc are sorted ascending at first, and the sort the user sets is kept in config's settings
     * under panelName, so the next model of the table is sorted the same way.
     */
    protected DataTable(IContentProvider config, Layout layout, String panelName, RowSource rw, TableColumnModel colModel,
            int[] asc) {
        super(null, colModel);
        this.config = config;
        this.panelName = panelName;
        this.ascending = asc;
        setFont(getFontType().font());
        if (rw != null) {
            rw.addListener(this::repaint);
        }
    }

    /** A new model is sorted as the table's settings keep it (at first: the columns of asc, ascending). */
    @Override
    public void setModel(TableModel model) {
        super.setModel(model);
        if (ascending == null) {
            return; // no sort asked for (also while JTable's constructor sets its first model)
        }
        // A fresh sorter is made for each model, because a TableRowSorter is bound to the model it
        // is made with.
        TableRowSorter<TableModel> sorter = new TableRowSorter<>(model);
        sorter.setSortKeys(sortKeys(model.getColumnCount()));
        // The listener is added after the first keys are set, so the starting keys are not written
        // until the sorter reports an event; a copy of the keys is stored, not the sorter's own
        // list.
        sorter.addRowSorterListener(e -> config.settingsStore().put(panelName, new ArrayList<>(sorter.getSortKeys())));
        setRowSorter(sorter);
    }

    private List<RowSorter.SortKey> sortKeys(int columnCount) {
        List<RowSorter.SortKey> keys = new ArrayList<>();
        Object kept = config.settingsStore().get(panelName);
        // Kept keys win: any List under the panel name, even an empty one, replaces asc, and keys
        // whose column is past the model's count are dropped. Example: with 4 columns and nothing
        // kept, asc {0, 5} gives only column 0 ascending.
        if (kept instanceof List) {
            for (Object key : (List<?>) kept) {
                if (key instanceof RowSorter.SortKey && ((RowSorter.SortKey) key).getColumn() < columnCount) {
                    keys.add((RowSorter.SortKey) key);
                }
            }
            return keys;
        }
        for (int column : ascending) {
            if (column < columnCount) {
                keys.add(new RowSorter.SortKey(column, SortOrder.ASCENDING));
            }
        }
        return keys;
    }

    /** The kind of font the table is drawn in. */
    public FontType getFontType() {
        return FontType.GLOBAL;
    }

    /** The session the table works in. */
    protected ClientApp control() {
        return ClientApp.getInstance();
    }

    /** The row's market data changed: its overline is brought up to date. */
    public void processOverlineChange(JtsRow row) {
        updateOverline(row, OverlineDataType.MARKET_DATA, false);
    }

    /** The provider of the table's overlines of the kind: the market data lines of its rows. */
    public OverlineProvider<JtsRow> createOverlineModel(OverlineDataType type) {
        return OverlineModels.create(type, MarketDataType.TOP, KeepAlivePreference.AS_IS, false);
    }

    /**
     * Brings the row's overline of the kind up to date (the provider made on first use by
     * createOverlineModel) and draws the row again; create: the row gets an overline when it has
     * none yet.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    protected void updateOverline(JtsRow row, OverlineDataType type, boolean create) {
        // The provider for a kind is made once and reused for every later row.
        OverlineProvider<JtsRow> provider = overlines.computeIfAbsent(type, this::createOverlineModel);
        // A model that is not a RowTableModel is passed to the provider as null.
        RowTableModel model = getModel() instanceof RowTableModel ? (RowTableModel) getModel() : null;
        if (create) {
            provider.createOverlayForEdit(model, row);
        } else {
            provider.createOverlay(model, row);
        }
        // If the model is not a TableView or the row is not found, index is -1 and the whole table
        // is repainted instead.
        int index = getModel() instanceof TableView ? ((TableView) getModel()).rowIndexOf(row) : -1;
        if (index < 0) {
            repaint();
            return;
        }
        // The row index is mapped through the sorter, and the repainted area is the union of the
        // row's first and last cells with spacing, i.e. the full row width.
        int viewRow = convertRowIndexToView(index);
        repaint(getCellRect(viewRow, 0, true).union(getCellRect(viewRow, getColumnCount() - 1, true)));
    }

    /**
     * The text of the cell under the mouse when its column is too narrow to show all of it (the
     * cell as drawn is wider than the column), so a tooltip can show it whole; null when the cell
     * fits or the mouse is over no cell.
     */
    public static String getValueIfColumnTooNarrow(JTable table, MouseEvent e) {
        Point point = e.getPoint();
        int row = table.rowAtPoint(point);
        int column = table.columnAtPoint(point);
        if (row < 0 || column < 0) {
            return null;
        }
        // The cell is rendered exactly as drawn, so its preferred width can be compared with the
        // column's current width. Example: a label that prefers 120 pixels in an 80-pixel column
        // returns its text; at 80 pixels or less it returns null.
        Component cell = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
        if (cell.getPreferredSize().width <= table.getColumnModel().getColumn(column).getWidth()) {
            return null;
        }
        String text;
        // A renderer that is not a label falls back to the cell value's toString; null or empty
        // text gives null.
        if (cell instanceof JLabel) {
            text = ((JLabel) cell).getText();
        } else {
            Object value = table.getValueAt(row, column);
            text = value == null ? null : value.toString();
        }
        return text == null || text.isEmpty() ? null : text;
    }

    /** The view model of the rows the table shows. */
    public jtable.basic.TableView<?> getView() {
        // The cast is unchecked: the model must be a jtable TableView here.
        return (jtable.basic.TableView<?>) getModel();
    }

    /** Redraws the overlines of the given kind: the rows are drawn again with their new data. */
    public void refreshOverlines(jtable.overline.OverlineDataType type) {
        repaint();
    }
}
