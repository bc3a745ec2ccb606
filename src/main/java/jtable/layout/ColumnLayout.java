/*
 * Holds one table's saved column layout, keyed by a table ID. It keeps its own ticker, order and
 * OMS ticket column groups, copied from a base layout, and takes its name and style settings from
 * that base. The constructor and resetColumns fill the groups from the base, setBaseLayout points
 * the name and style at a base, and computeDiff compares the groups with the base's to report how
 * far they have drifted. Every colour, flag and speed-settings accessor forwards to the style
 * settings object that setBaseLayout fetched, so a base layout must be set before any of them is
 * called.
 */
package jtable.layout;

import feature.roe.SpeedPanelAttributeCollection;
import feature.roe.SpeedSettings;

import java.awt.Color;

import jcolumn.Columns;
import jcolumn.Columns.DiffType;
import jcolumn.Layout;
import jcolumn.LayoutTypes;
import jcolumn.TickerColumns;

import obtator.jutils.TextDumper;

public class ColumnLayout extends Layout {
    /**
     * The key that ArColumnLayout.findByTableID matches against. It is set by the public
     * constructor, and so also by of; the no-argument constructor leaves it null.
     */
    private String m_tableID;
    /**
     * Marked transient, so default Java serialization skips it. ArColumnLayout.applyLayouts sets
     * it again by looking up the layout's name in the table and scanner layout lists.
     */
    private transient Layout baseLayout;
    /**
     * Fetched from the base layout in setBaseLayout. It stays null until then, and every style
     * getter and setter below dereferences it.
     */
    private transient LayoutStyleSettings styleSettings;

    @Override
    public Color getBackgroundColor() {
        // Like every style getter below, reads the value from the base layout's style settings
        // object, not from fields of this layout.
        return getStyleSettings().getBackgroundColor();
    }

    @Override
    public Color getForegroundColor() {
        return getStyleSettings().getForegroundColor();
    }

    @Override
    public Color getSelectionBackgroundColor() {
        return getStyleSettings().getSelectionBackgroundColor();
    }

    @Override
    public Color getSelectionForegroundColor() {
        return getStyleSettings().getSelectionForegroundColor();
    }

    @Override
    public Color getHeaderBackgroundColor() {
        return getStyleSettings().getHeaderBackgroundColor();
    }

    @Override
    public Color getHeaderForegroundColor() {
        return getStyleSettings().getHeaderForegroundColor();
    }

    @Override
    public Color getAlternateRowBackgroundColor() {
        return getStyleSettings().getAlternateRowBackgroundColor();
    }

    @Override
    public Color getBidColor() {
        return getStyleSettings().getBidColor();
    }

    @Override
    public Color getAskColor() {
        return getStyleSettings().getAskColor();
    }

    @Override
    public Color getLastColor() {
        return getStyleSettings().getLastColor();
    }

    @Override
    public Color getUpColor() {
        return getStyleSettings().getUpColor();
    }

    @Override
    public Color getDownColor() {
        return getStyleSettings().getDownColor();
    }

    @Override
    public Color getUnchangedColor() {
        return getStyleSettings().getUnchangedColor();
    }

    @Override
    public Color getHighColor() {
        return getStyleSettings().getHighColor();
    }

    @Override
    public Color getLowColor() {
        return getStyleSettings().getLowColor();
    }

    @Override
    public Color getGridColor() {
        return getStyleSettings().getGridColor();
    }

    @Override
    public Color getBuyOrderColor() {
        return getStyleSettings().getBuyOrderColor();
    }

    @Override
    public Color getSellOrderColor() {
        return getStyleSettings().getSellOrderColor();
    }

    @Override
    public Color getFilledColor() {
        return getStyleSettings().getFilledColor();
    }

    @Override
    public Color getCancelledColor() {
        return getStyleSettings().getCancelledColor();
    }

    @Override
    public Color getInactiveColor() {
        return getStyleSettings().getInactiveColor();
    }

    @Override
    public Color getWarningColor() {
        return getStyleSettings().getWarningColor();
    }

    @Override
    public Color getHighlightColor() {
        return getStyleSettings().getHighlightColor();
    }

    @Override
    public int getRowHeight() {
        return getStyleSettings().getRowHeight();
    }

    @Override
    public boolean isShowGrid() {
        return getStyleSettings().isShowGrid();
    }

    @Override
    public boolean isHorizontalScrolling() {
        return getStyleSettings().isHorizontalScrolling();
    }

    @Override
    public boolean isBoldFont() {
        return getStyleSettings().isBoldFont();
    }

    @Override
    public SpeedSettings getSpeedSettings() {
        return getStyleSettings().getSpeedSettings();
    }

    @Override
    public boolean isShowHeader() {
        return getStyleSettings().isShowHeader();
    }

    @Override
    public boolean isStripedRows() {
        return getStyleSettings().isStripedRows();
    }

    @Override
    public boolean isShowTooltips() {
        return getStyleSettings().isShowTooltips();
    }

    @Override
    public boolean isWrapHeaders() {
        return getStyleSettings().isWrapHeaders();
    }

    @Override
    public boolean isFlashChanges() {
        return getStyleSettings().isFlashChanges();
    }

    @Override
    public SpeedPanelAttributeCollection getSpeedPanelAttributes() {
        return getStyleSettings().getSpeedPanelAttributes();
    }

    @Override
    public void setBackgroundColor(Color val) {
        // Like every style setter below, writes into the style settings object taken from the base
        // layout. The three column groups are not affected.
        getStyleSettings().setBackgroundColor(val);
    }

    @Override
    public void setForegroundColor(Color val) {
        getStyleSettings().setForegroundColor(val);
    }

    @Override
    public void setSelectionBackgroundColor(Color val) {
        getStyleSettings().setSelectionBackgroundColor(val);
    }

    @Override
    public void setSelectionForegroundColor(Color val) {
        getStyleSettings().setSelectionForegroundColor(val);
    }

    @Override
    public void setHeaderBackgroundColor(Color val) {
        getStyleSettings().setHeaderBackgroundColor(val);
    }

    @Override
    public void setHeaderForegroundColor(Color val) {
        getStyleSettings().setHeaderForegroundColor(val);
    }

    @Override
    public void setAlternateRowBackgroundColor(Color color) {
        getStyleSettings().setAlternateRowBackgroundColor(color);
    }

    @Override
    public void setBidColor(Color val) {
        getStyleSettings().setBidColor(val);
    }

    @Override
    public void setAskColor(Color val) {
        getStyleSettings().setAskColor(val);
    }

    @Override
    public void setLastColor(Color val) {
        getStyleSettings().setLastColor(val);
    }

    @Override
    public void setUpColor(Color val) {
        getStyleSettings().setUpColor(val);
    }

    @Override
    public void setDownColor(Color val) {
        getStyleSettings().setDownColor(val);
    }

    @Override
    public void setUnchangedColor(Color val) {
        getStyleSettings().setUnchangedColor(val);
    }

    @Override
    public void setHighColor(Color val) {
        getStyleSettings().setHighColor(val);
    }

    @Override
    public void setLowColor(Color val) {
        getStyleSettings().setLowColor(val);
    }

    @Override
    public void setGridColor(Color val) {
        getStyleSettings().setGridColor(val);
    }

    @Override
    public void setBuyOrderColor(Color val) {
        getStyleSettings().setBuyOrderColor(val);
    }

    @Override
    public void setSellOrderColor(Color val) {
        getStyleSettings().setSellOrderColor(val);
    }

    @Override
    public void setFilledColor(Color val) {
        getStyleSettings().setFilledColor(val);
    }

    @Override
    public void setCancelledColor(Color val) {
        getStyleSettings().setCancelledColor(val);
    }

    @Override
    public void setInactiveColor(Color val) {
        getStyleSettings().setInactiveColor(val);
    }

    @Override
    public void setWarningColor(Color val) {
        getStyleSettings().setWarningColor(val);
    }

    @Override
    public void setHighlightColor(Color val) {
        getStyleSettings().setHighlightColor(val);
    }

    @Override
    public void setShowGrid(boolean flag) {
        getStyleSettings().setShowGrid(flag);
    }

    @Override
    public void setHorizontalScrolling(boolean flag) {
        getStyleSettings().setHorizontalScrolling(flag);
    }

    @Override
    public void setBoldFont(boolean flag) {
        getStyleSettings().setBoldFont(flag);
    }

    @Override
    public void setShowHeader(boolean flag) {
        getStyleSettings().setShowHeader(flag);
    }

    @Override
    public void setStripedRows(boolean flag) {
        getStyleSettings().setStripedRows(flag);
    }

    /**
     * Overrides Layout's accessor, so code that reads the style through Layout also gets the
     * object taken from the base layout.
     */
    @Override
    public LayoutStyleSettings getStyleSettings() {
        return styleSettings;
    }

    public Layout getBaseLayout() {
        return baseLayout;
    }

    /** The kind of the base layout, which names the built-in layout it comes from. */
    public LayoutTypes getDescriptor() {
        // Needs a base layout. ArColumnLayout.removeScannerLayouts checks getBaseLayout for null
        // before calling this.
        return baseLayout.getType();
    }

    public String getTableID() {
        return m_tableID;
    }

    /** The table's own columns (an account table's layout), when the layout was made from them. */
    private transient jtable.basic.ColumnList m_tableColumns;

    /** A layout of the table's own columns, with the style of a base layout of the table's name. */
    public static ColumnLayout of(String tableID, jtable.basic.ColumnList columns) {
        // The base is a new Layout built from the table ID, and the constructor copies its column
        // groups. The table's own columns are kept apart in m_tableColumns, for toColumnModel
        // only.
        ColumnLayout layout = new ColumnLayout(tableID, new Layout(tableID));
        layout.m_tableColumns = columns;
        return layout;
    }

    /** The column model of the table's own columns, in the layout's order (empty when it has none). */
    public javax.swing.table.TableColumnModel toColumnModel() {
        // With no table columns this returns a fresh empty DefaultTableColumnModel rather than
        // null, so a caller can install the result directly.
        return m_tableColumns == null ? new javax.swing.table.DefaultTableColumnModel() : m_tableColumns.createColumnModel();
    }

    /**
     * Sets nothing. An instance made this way has no table ID, base layout or style settings until
     * setBaseLayout runs.
     */
    @SuppressWarnings("unused")
    private ColumnLayout() {
    }

    /**
     * setBaseLayout runs first, so the name and style settings are in place. Then the base's mode
     * and copies of each of its three column groups are taken, the same way resetColumns restores
     * them later.
     */
    public ColumnLayout(String tableID, Layout layout) {
        m_tableID = tableID;
        setBaseLayout(layout);
        setMode(layout.getMode());
        getTickerColumns().addAll(layout.getTickerColumns().copyColumns());
        getOrderColumns().addAll(layout.getOrderColumns().copyColumns());
        getOmsTicketColumns().addAll(layout.getOmsTicketColumns().copyColumns());
        // Each group is bound to the base layout passed in, not to this ColumnLayout.
        getTickerColumns().bindLayout(layout);
        getOrderColumns().bindLayout(layout);
        getOmsTicketColumns().bindLayout(layout);
    }

    /** Replaces the column groups by copies of the base layout's and tells the observers. */
    public void resetColumns() {
        // Clearing comes first because addAll appends. Without it, the base's columns would land
        // after the current ones and every column would appear twice. Needs a base layout;
        // ArColumnLayout.resetColumns calls this for each saved layout.
        getTickerColumns().clear();
        getOrderColumns().clear();
        getOmsTicketColumns().clear();
        getTickerColumns().addAll(baseLayout.getTickerColumns().copyColumns());
        getOrderColumns().addAll(baseLayout.getOrderColumns().copyColumns());
        getOmsTicketColumns().addAll(baseLayout.getOmsTicketColumns().copyColumns());
        // Fired only after all three groups are refilled, so observers never see a half-restored
        // layout.
        fireColumnsChanged();
    }

    /** Takes the name and style settings of the base layout again, and tells the observers. */
    public void refresh() {
        // Setting the same base again re-reads its name and its style settings object. With no
        // base, only the observers are notified.
        if (baseLayout != null) {
            setBaseLayout(baseLayout);
        }
        fireColumnsChanged();
    }

    /**
     * Only the name and style settings follow the new base; the column groups are left as they are
     * until resetColumns copies them. Called by the constructor, by refresh and by
     * ArColumnLayout.applyLayouts.
     */
    public void setBaseLayout(Layout layout) {
        baseLayout = layout;
        setName(baseLayout.getName());
        styleSettings = baseLayout == null ? null : baseLayout.getStyleSettings();
    }

    public Columns.DiffType computeDiff() {
        Columns.DiffType diffType = DiffType.NO_DIFF;
        // A different mode is reported as LAYOUT at once, without comparing any columns. Needs a
        // base layout.
        if (getMode() != baseLayout.getMode()) {
            diffType = DiffType.LAYOUT;
            return diffType;
        }
        // Groups are compared in order: ticker, order, OMS ticket. Each result is folded into the
        // running one with Columns.combine, and later groups are skipped once the result is
        // LAYOUT. For example, if the ticker comparison yields LAYOUT, the order and OMS ticket
        // groups are never compared.
        diffType = Columns.combine(getTickerColumns().diff(baseLayout.getTickerColumns(), false), diffType);
        if (diffType != DiffType.LAYOUT) {
            diffType = Columns.combine(getOrderColumns().diff(baseLayout.getOrderColumns(), false), diffType);
        }
        if (diffType != DiffType.LAYOUT) {
            diffType = Columns.combine(getOmsTicketColumns().diff(baseLayout.getOmsTicketColumns(), false), diffType);
        }
        return diffType;
    }

    public TickerColumns createTickerColumns() {
        // Stays null when there is no base layout. Otherwise a new TickerColumns is filled from
        // this layout's ticker columns and the base's.
        TickerColumns columns = null;
        if (getBaseLayout() != null) {
            columns = new TickerColumns();
            getTickerColumns().fill(getBaseLayout().getTickerColumns(), columns);
        }
        return columns;
    }

    @Override
    public void dump(TextDumper d) {
        // Always prints the name and table ID; the three column groups are printed only when the
        // dumper is verbose.
        d.println("Layout name=" + getName() + " tableID=" + m_tableID);
        if (d.isVerbose()) {
            getTickerColumns().dump(d, "All ticker columns");
            getOrderColumns().dump(d, "All order columns");
            getOmsTicketColumns().dump(d, "All oms ticket columns");
        }
    }

    /** Lays the table's columns out again from their preferred widths; fit: spread them over the table's width. */
    public static void update(javax.swing.JTable table, boolean fit) {
        // The resize mode changes only when fit is true; with fit false the table keeps whatever
        // mode it already had.
        if (fit) {
            table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
        }
        // The guard skips the header step for a table whose header has been removed. The header is
        // redone first, then revalidate and repaint redo the table itself.
        if (table.getTableHeader() != null) {
            table.getTableHeader().resizeAndRepaint();
        }
        table.revalidate();
        table.repaint();
    }
}
