/*
 * A named, serializable layout holding three column lists (ticker, order, OMS ticket), its mode,
 * type, orientation, font type and flags. All colour and display accessors delegate to a
 * LayoutStyleSettings. The ticker list is the one tables show: getColumns, getColumn,
 * getColumnCount, getViewIndex and isColumnShown all read it, while getDataColumns gives the order
 * list. init must be called to give every column the app, this layout and its position in its own
 * list. Observers added through any add method share one Observable list; fireColumnsChanged,
 * columnChanged and revert all notify them with the layout as argument.
 */
package jcolumn;

import java.awt.Color;
import java.util.Observable;
import java.util.Observer;

import jclient.ClientApp;

import jtable.layout.LayoutMode;
import jtable.layout.LayoutStyleSettings;

import obtator.jutils.TextDumper;

/**
 * A named column layout: the ticker, order and OMS ticket columns a page shows, its mode, and the
 * style settings of its tables. Observers added with addColumnObserver are told, with the layout
 * as argument, whenever the columns change.
 */
@SuppressWarnings("deprecation")
public class Layout extends Observable implements java.io.Serializable, ColumnSet {
    private static final long serialVersionUID = 1L;

    private String m_name;
    /**
     * Mode and type both start at DEFAULT; the type picks the factory that getColumnFactory and
     * getGradientLayout build from.
     */
    private LayoutMode m_mode = LayoutMode.DEFAULT;
    private LayoutTypes m_type = LayoutTypes.DEFAULT;
    private boolean m_showsVolatility;
    private final TickerColumns m_tickerColumns = new TickerColumns();
    private final OrderColumns m_orderColumns = new OrderColumns();
    private final Columns m_omsTicketColumns = new Columns();
    private LayoutStyleSettings m_styleSettings = new LayoutStyleSettings();
    /**
     * Both flags are false by default, so a new layout is customizable and modifiable;
     * isCustomizable and isModifiable return their negations.
     */
    private boolean m_fixed;
    private boolean m_readOnly;
    private boolean m_fixedColumnWidths;
    /**
     * Set only by onColumnsResized and never cleared here; copy leaves it false in the new layout.
     */
    private boolean m_columnsResized;

    public Layout() {
    }

    public Layout(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        m_name = name;
    }

    public LayoutMode getMode() {
        return m_mode;
    }

    public void setMode(LayoutMode mode) {
        m_mode = mode;
    }

    public LayoutTypes getType() {
        return m_type;
    }

    public void setType(LayoutTypes type) {
        m_type = type;
    }

    /** The factory of the layout's kind, which knows every column the kind can show. */
    public LayoutFactory getColumnFactory() {
        // A new factory on each call, built from the current type, so the next call sees a later
        // setType.
        return new LayoutFactory(m_type);
    }

    /** The maker of this kind's default layout, which knows every column the kind can show. */
    public LayoutFactory getDefaultLayout() {
        return getColumnFactory();
    }

    /** A layout of this kind holding every column the kind can show: the columns a gradient indicator may present. */
    public Layout getGradientLayout() {
        // The gradient layout gets only the name, the type and the factory's full column list. Its
        // mode, flags, styles and other two lists stay at their defaults, and its columns are not
        // initialised here.
        Layout gradient = new Layout(m_name);
        gradient.setType(m_type);
        gradient.getTickerColumns().addAll(getColumnFactory().getAllColumns());
        return gradient;
    }

    /** Whether the user may change the columns of this layout in the column chooser. */
    public boolean isCustomizable() {
        return !m_fixed;
    }

    /** Whether this layout may be saved under its name after a change. */
    public boolean isModifiable() {
        return !m_readOnly;
    }

    public void setFixed(boolean fixed) {
        m_fixed = fixed;
    }

    public void setReadOnly(boolean readOnly) {
        m_readOnly = readOnly;
    }

    /** Whether the tables keep the column widths of the layout instead of fitting them. */
    public boolean isFixedColumnWidths() {
        return m_fixedColumnWidths;
    }

    public void setFixedColumnWidths(boolean fixed) {
        m_fixedColumnWidths = fixed;
    }

    public boolean showsVolatility() {
        return m_showsVolatility;
    }

    public void setShowsVolatility(boolean flag) {
        m_showsVolatility = flag;
    }

    public TickerColumns getTickerColumns() {
        return m_tickerColumns;
    }

    public OrderColumns getOrderColumns() {
        return m_orderColumns;
    }

    /** The columns of the rows' own data: the order columns. */
    @Override
    public Columns getDataColumns() {
        return getOrderColumns();
    }

    /** The layout's two column lists. */
    public ColumnSet getColumnSet() {
        return this;
    }

    public Columns getOmsTicketColumns() {
        return m_omsTicketColumns;
    }

    /** The columns the page shows: the ticker columns. */
    /** A copy of the layout's columns, for a table of its own. */
    public Columns createColumns() {
        // Shallow: the returned set is new but holds the same Column objects as the ticker list,
        // so a width set on one of them changes the layout too.
        return getColumns().copy();
    }

    public Columns getColumns() {
        // Returns the ticker list itself, not a copy, so adding to it changes the layout without
        // notifying any observer.
        return m_tickerColumns;
    }

    public Column getColumn(int index) {
        // An index out of range gives null, through Columns.getColumn.
        return getColumns().getColumn(index);
    }

    /** Which way a paired table lays out its sides: calls left (standard) or calls right (reversed). */
    public int getColumnCount() {
        // The number of ticker columns, hidden ones included.
        return getColumns().size();
    }

    /** The column at the index; the row does not matter for a layout, whose columns are the same on every row. */
    public Column getColumn(int index, int row) {
        return getColumn(index);
    }

    public enum Orientation {
        STANDARD, REVERSED;

        public boolean isReversed() {
            return this == REVERSED;
        }
    }

    /**
     * copy does not carry over orientation or font type, so a copy starts at STANDARD and GLOBAL.
     */
    private Orientation m_orientation = Orientation.STANDARD;

    /** The layout's display settings: the layout itself. */
    public Layout getSettings() {
        return this;
    }

    public Orientation getOrientation() {
        return m_orientation;
    }

    public void setOrientation(Orientation orientation) {
        m_orientation = orientation;
    }

    private feature.font.FontType m_fontType = feature.font.FontType.GLOBAL;

    /** The font type the layout's tables are drawn in. */
    public feature.font.FontType getFontType() {
        return m_fontType;
    }

    public void setFontType(feature.font.FontType fontType) {
        m_fontType = fontType;
    }

    /**
     * The column model of a table showing the layout's visible columns; the listener hears of its
     * column changes. The orders mode of the table does not change the columns.
     */
    public javax.swing.table.TableColumnModel createColumnModel(javax.swing.JComponent table,
            jtable.layout.ColumnListener listener, jtable.layout.ActiveOrdersMode mode) {
        return new jtable.layout.ColumnModelBuilder().createColumnModel(table, this, listener);
    }

    /** Whether the page shows the column of the id. */
    public boolean isColumnShown(int id) {
        // Looks only at the ticker list, and also answers true for a column whose isVisible is
        // false.
        return getColumns().findById(id) != null;
    }

    /** The position among the visible columns of the column at the given index, or -1. */
    public int getViewIndex(int index) {
        Columns columns = getColumns();
        // An out-of-range or hidden column gives -1, so callers can tell a column with no place in
        // the view from one at position 0.
        if (index < 0 || index >= columns.size() || !columns.get(index).isVisible()) {
            return -1;
        }
        int view = 0;
        // Counts the visible columns before the index: with visibility [yes, no, yes, yes], index
        // 3 gives 2 and index 1 gives -1.
        for (int i = 0; i < index; i++) {
            if (columns.get(i).isVisible()) {
                view++;
            }
        }
        return view;
    }

    public void initialize(ClientApp app) {
        init(app);
    }

    /** Puts every column of the layout in place, by its position. */
    public void init(ClientApp app) {
        // Each list is numbered from 0 on its own, so the first ticker, order and OMS column all
        // get position 0.
        initColumns(app, m_tickerColumns);
        initColumns(app, m_orderColumns);
        initColumns(app, m_omsTicketColumns);
    }

    private void initColumns(ClientApp app, Columns columns) {
        for (int i = 0; i < columns.size(); i++) {
            columns.get(i).init(app, this, i);
        }
    }

    /** Drops what a settings page showed of the layout: its observers read the layout as it stands again. */
    public void revert() {
        // setChanged must come first; without it, Observable.notifyObservers tells no one.
        setChanged();
        notifyObservers(this);
    }

    public void addColumnObserver(Observer observer) {
        // Column and layout observers go into the same Observable list, which skips an observer
        // already there, so either remove method drops an observer added through either add
        // method.
        addObserver(observer);
    }

    public void removeColumnObserver(Observer observer) {
        deleteObserver(observer);
    }

    public void addLayoutObserver(Observer observer) {
        addObserver(observer);
    }

    public void removeLayoutObserver(Observer observer) {
        deleteObserver(observer);
    }

    /** Tells the observers, with this layout as argument, that the columns changed. */
    public void fireColumnsChanged() {
        setChanged();
        notifyObservers(this);
    }

    /** Called by a column whose settings changed. */
    public void columnChanged(Column column) {
        // Which column changed is not passed on; every observer just receives the layout.
        fireColumnsChanged();
    }

    /** Called when the user resized columns of a table showing this layout. */
    public void onColumnsResized() {
        m_columnsResized = true;
    }

    /** Whether the user resized columns since the layout was made or copied. */
    public boolean isColumnsResized() {
        return m_columnsResized;
    }

    /** A copy with the same settings and copies of the columns. */
    public Layout copy() {
        // The copy gets the same name, mode, type and flags, its own style settings from
        // LayoutStyleSettings.copy, and copies of all three column lists.
        Layout copy = new Layout(m_name);
        copy.m_mode = m_mode;
        copy.m_type = m_type;
        copy.m_showsVolatility = m_showsVolatility;
        copy.m_fixed = m_fixed;
        copy.m_readOnly = m_readOnly;
        copy.m_fixedColumnWidths = m_fixedColumnWidths;
        copy.m_styleSettings = getStyleSettings().copy();
        // addAll onto the new, empty lists keeps each source list's order.
        copy.m_tickerColumns.addAll(m_tickerColumns.copyColumns());
        copy.m_orderColumns.addAll(m_orderColumns.copyColumns());
        copy.m_omsTicketColumns.addAll(m_omsTicketColumns.copyColumns());
        // Binding runs after the lists are filled, so every copied column has the new layout set
        // on it.
        copy.m_tickerColumns.bindLayout(copy);
        copy.m_orderColumns.bindLayout(copy);
        copy.m_omsTicketColumns.bindLayout(copy);
        return copy;
    }

    public LayoutStyleSettings getStyleSettings() {
        return m_styleSettings;
    }

    public void setStyleSettings(LayoutStyleSettings settings) {
        // Replaces the object that every style accessor below delegates to; the layout keeps the
        // one given, and no copy is made.
        m_styleSettings = settings;
    }

    public Color getBackgroundColor() {
        // This accessor and those after it read or write the current style settings object; the
        // layout keeps no colour or display flag of its own.
        return getStyleSettings().getBackgroundColor();
    }

    public void setBackgroundColor(Color color) {
        getStyleSettings().setBackgroundColor(color);
    }

    public Color getForegroundColor() {
        return getStyleSettings().getForegroundColor();
    }

    public void setForegroundColor(Color color) {
        getStyleSettings().setForegroundColor(color);
    }

    public Color getSelectionBackgroundColor() {
        return getStyleSettings().getSelectionBackgroundColor();
    }

    public void setSelectionBackgroundColor(Color color) {
        getStyleSettings().setSelectionBackgroundColor(color);
    }

    public Color getSelectionForegroundColor() {
        return getStyleSettings().getSelectionForegroundColor();
    }

    public void setSelectionForegroundColor(Color color) {
        getStyleSettings().setSelectionForegroundColor(color);
    }

    public Color getHeaderBackgroundColor() {
        return getStyleSettings().getHeaderBackgroundColor();
    }

    public void setHeaderBackgroundColor(Color color) {
        getStyleSettings().setHeaderBackgroundColor(color);
    }

    public Color getHeaderForegroundColor() {
        return getStyleSettings().getHeaderForegroundColor();
    }

    public void setHeaderForegroundColor(Color color) {
        getStyleSettings().setHeaderForegroundColor(color);
    }

    public Color getAlternateRowBackgroundColor() {
        return getStyleSettings().getAlternateRowBackgroundColor();
    }

    public void setAlternateRowBackgroundColor(Color color) {
        getStyleSettings().setAlternateRowBackgroundColor(color);
    }

    public Color getBidColor() {
        return getStyleSettings().getBidColor();
    }

    public void setBidColor(Color color) {
        getStyleSettings().setBidColor(color);
    }

    public Color getAskColor() {
        return getStyleSettings().getAskColor();
    }

    public void setAskColor(Color color) {
        getStyleSettings().setAskColor(color);
    }

    public Color getLastColor() {
        return getStyleSettings().getLastColor();
    }

    public void setLastColor(Color color) {
        getStyleSettings().setLastColor(color);
    }

    public Color getUpColor() {
        return getStyleSettings().getUpColor();
    }

    public void setUpColor(Color color) {
        getStyleSettings().setUpColor(color);
    }

    public Color getDownColor() {
        return getStyleSettings().getDownColor();
    }

    public void setDownColor(Color color) {
        getStyleSettings().setDownColor(color);
    }

    public Color getUnchangedColor() {
        return getStyleSettings().getUnchangedColor();
    }

    public void setUnchangedColor(Color color) {
        getStyleSettings().setUnchangedColor(color);
    }

    public Color getHighColor() {
        return getStyleSettings().getHighColor();
    }

    public void setHighColor(Color color) {
        getStyleSettings().setHighColor(color);
    }

    public Color getLowColor() {
        return getStyleSettings().getLowColor();
    }

    public void setLowColor(Color color) {
        getStyleSettings().setLowColor(color);
    }

    public Color getGridColor() {
        return getStyleSettings().getGridColor();
    }

    public void setGridColor(Color color) {
        getStyleSettings().setGridColor(color);
    }

    public Color getBuyOrderColor() {
        return getStyleSettings().getBuyOrderColor();
    }

    public void setBuyOrderColor(Color color) {
        getStyleSettings().setBuyOrderColor(color);
    }

    public Color getSellOrderColor() {
        return getStyleSettings().getSellOrderColor();
    }

    public void setSellOrderColor(Color color) {
        getStyleSettings().setSellOrderColor(color);
    }

    public Color getFilledColor() {
        return getStyleSettings().getFilledColor();
    }

    public void setFilledColor(Color color) {
        getStyleSettings().setFilledColor(color);
    }

    public Color getCancelledColor() {
        return getStyleSettings().getCancelledColor();
    }

    public void setCancelledColor(Color color) {
        getStyleSettings().setCancelledColor(color);
    }

    public Color getInactiveColor() {
        return getStyleSettings().getInactiveColor();
    }

    public void setInactiveColor(Color color) {
        getStyleSettings().setInactiveColor(color);
    }

    public Color getWarningColor() {
        return getStyleSettings().getWarningColor();
    }

    public void setWarningColor(Color color) {
        getStyleSettings().setWarningColor(color);
    }

    public Color getHighlightColor() {
        return getStyleSettings().getHighlightColor();
    }

    public void setHighlightColor(Color color) {
        getStyleSettings().setHighlightColor(color);
    }

    public int getRowHeight() {
        return getStyleSettings().getRowHeight();
    }

    public void setRowHeight(int height) {
        getStyleSettings().setRowHeight(height);
    }

    public boolean isShowGrid() {
        return getStyleSettings().isShowGrid();
    }

    public void setShowGrid(boolean flag) {
        getStyleSettings().setShowGrid(flag);
    }

    public boolean isHorizontalScrolling() {
        return getStyleSettings().isHorizontalScrolling();
    }

    public void setHorizontalScrolling(boolean flag) {
        getStyleSettings().setHorizontalScrolling(flag);
    }

    public boolean isBoldFont() {
        return getStyleSettings().isBoldFont();
    }

    public void setBoldFont(boolean flag) {
        getStyleSettings().setBoldFont(flag);
    }

    public boolean isShowHeader() {
        return getStyleSettings().isShowHeader();
    }

    public void setShowHeader(boolean flag) {
        getStyleSettings().setShowHeader(flag);
    }

    public boolean isStripedRows() {
        return getStyleSettings().isStripedRows();
    }

    public void setStripedRows(boolean flag) {
        getStyleSettings().setStripedRows(flag);
    }

    public boolean isShowTooltips() {
        return getStyleSettings().isShowTooltips();
    }

    public void setShowTooltips(boolean flag) {
        getStyleSettings().setShowTooltips(flag);
    }

    public boolean isWrapHeaders() {
        return getStyleSettings().isWrapHeaders();
    }

    public void setWrapHeaders(boolean flag) {
        getStyleSettings().setWrapHeaders(flag);
    }

    public boolean isFlashChanges() {
        return getStyleSettings().isFlashChanges();
    }

    public void setFlashChanges(boolean flag) {
        getStyleSettings().setFlashChanges(flag);
    }

    /** The speed settings of the style settings, in the caller's type. */
    public <T> T getSpeedSettings() {
        return getStyleSettings().getSpeedSettings();
    }

    /** The speed panel attributes of the style settings, in the caller's type. */
    public <T> T getSpeedPanelAttributes() {
        return getStyleSettings().getSpeedPanelAttributes();
    }

    public void dump(TextDumper d) {
        // The name and mode always print; the three column lists print only in verbose mode.
        d.println("Layout name=" + getName() + " mode=" + getMode());
        if (d.isVerbose()) {
            getTickerColumns().dump(d, "Ticker columns");
            getOrderColumns().dump(d, "Order columns");
            getOmsTicketColumns().dump(d, "Oms ticket columns");
        }
    }

    @Override
    public String toString() {
        // The name, which is null for a layout made with the no-argument constructor and never
        // named.
        return m_name;
    }
}
