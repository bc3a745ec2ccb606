/*
 * Plain mutable bean of a layout's visual settings: colours for cells, selection, header, prices,
 * orders and states, plus the row height, display flags and two untyped speed-panel objects.
 * Setters store values as given with no checks, so a zero or negative row height or a null colour
 * is kept. copy makes a shallow clone, and the generic speed getters cast to whatever type the
 * caller assigns.
 */
package jtable.layout;

import java.awt.Color;

/**
 * The look of a layout's tables: colours, row height, grid, header and flag settings, and the
 * speed panel settings. A layout bound to a base layout shares the base layout's settings object.
 * A colour left null means the table's default.
 */
public class LayoutStyleSettings implements Cloneable {
    /**
     * Every colour field starts null, and none is set until its setter is called.
     */
    private Color m_backgroundColor;
    private Color m_foregroundColor;
    private Color m_selectionBackgroundColor;
    private Color m_selectionForegroundColor;
    private Color m_headerBackgroundColor;
    private Color m_headerForegroundColor;
    private Color m_alternateRowBackgroundColor;
    /**
     * Market-data colours; like the others they start null, and none is ever derived from another.
     */
    private Color m_bidColor;
    private Color m_askColor;
    private Color m_lastColor;
    private Color m_upColor;
    private Color m_downColor;
    private Color m_unchangedColor;
    private Color m_highColor;
    private Color m_lowColor;
    private Color m_gridColor;
    /**
     * Order colours; none falls back to another, so for example a null sell colour does not take
     * the buy colour.
     */
    private Color m_buyOrderColor;
    private Color m_sellOrderColor;
    private Color m_filledColor;
    private Color m_cancelledColor;
    private Color m_inactiveColor;
    private Color m_warningColor;
    private Color m_highlightColor;
    /**
     * Defaults: a row height of 16; grid, header, tooltips and change flashing on; horizontal
     * scrolling, bold font, striped rows and header wrapping off.
     */
    private int m_rowHeight = 16;
    private boolean m_showGrid = true;
    private boolean m_horizontalScrolling = false;
    private boolean m_boldFont = false;
    private boolean m_showHeader = true;
    private boolean m_stripedRows = false;
    private boolean m_showTooltips = true;
    private boolean m_wrapHeaders = false;
    private boolean m_flashChanges = true;
    /** The speed panel settings objects, kept as given; readers get them in their own type. */
    private Object m_speedSettings;
    /**
     * Also stored untyped, like the speed settings.
     */
    private Object m_speedPanelAttributes;

    public Color getBackgroundColor() {
        return m_backgroundColor;
    }

    /**
     * Passing null returns the background to the table's default.
     */
    public void setBackgroundColor(Color color) {
        m_backgroundColor = color;
    }

    public Color getForegroundColor() {
        return m_foregroundColor;
    }

    public void setForegroundColor(Color color) {
        m_foregroundColor = color;
    }

    public Color getSelectionBackgroundColor() {
        return m_selectionBackgroundColor;
    }

    public void setSelectionBackgroundColor(Color color) {
        m_selectionBackgroundColor = color;
    }

    public Color getSelectionForegroundColor() {
        return m_selectionForegroundColor;
    }

    public void setSelectionForegroundColor(Color color) {
        m_selectionForegroundColor = color;
    }

    public Color getHeaderBackgroundColor() {
        return m_headerBackgroundColor;
    }

    public void setHeaderBackgroundColor(Color color) {
        m_headerBackgroundColor = color;
    }

    public Color getHeaderForegroundColor() {
        return m_headerForegroundColor;
    }

    public void setHeaderForegroundColor(Color color) {
        m_headerForegroundColor = color;
    }

    public Color getAlternateRowBackgroundColor() {
        return m_alternateRowBackgroundColor;
    }

    public void setAlternateRowBackgroundColor(Color color) {
        m_alternateRowBackgroundColor = color;
    }

    public Color getBidColor() {
        return m_bidColor;
    }

    public void setBidColor(Color color) {
        m_bidColor = color;
    }

    public Color getAskColor() {
        return m_askColor;
    }

    public void setAskColor(Color color) {
        m_askColor = color;
    }

    public Color getLastColor() {
        return m_lastColor;
    }

    public void setLastColor(Color color) {
        m_lastColor = color;
    }

    public Color getUpColor() {
        return m_upColor;
    }

    public void setUpColor(Color color) {
        m_upColor = color;
    }

    public Color getDownColor() {
        return m_downColor;
    }

    public void setDownColor(Color color) {
        m_downColor = color;
    }

    public Color getUnchangedColor() {
        return m_unchangedColor;
    }

    public void setUnchangedColor(Color color) {
        m_unchangedColor = color;
    }

    public Color getHighColor() {
        return m_highColor;
    }

    public void setHighColor(Color color) {
        m_highColor = color;
    }

    public Color getLowColor() {
        return m_lowColor;
    }

    public void setLowColor(Color color) {
        m_lowColor = color;
    }

    public Color getGridColor() {
        return m_gridColor;
    }

    public void setGridColor(Color color) {
        m_gridColor = color;
    }

    public Color getBuyOrderColor() {
        return m_buyOrderColor;
    }

    public void setBuyOrderColor(Color color) {
        m_buyOrderColor = color;
    }

    public Color getSellOrderColor() {
        return m_sellOrderColor;
    }

    public void setSellOrderColor(Color color) {
        m_sellOrderColor = color;
    }

    public Color getFilledColor() {
        return m_filledColor;
    }

    public void setFilledColor(Color color) {
        m_filledColor = color;
    }

    public Color getCancelledColor() {
        return m_cancelledColor;
    }

    public void setCancelledColor(Color color) {
        m_cancelledColor = color;
    }

    public Color getInactiveColor() {
        return m_inactiveColor;
    }

    public void setInactiveColor(Color color) {
        m_inactiveColor = color;
    }

    public Color getWarningColor() {
        return m_warningColor;
    }

    public void setWarningColor(Color color) {
        m_warningColor = color;
    }

    public Color getHighlightColor() {
        return m_highlightColor;
    }

    public void setHighlightColor(Color color) {
        m_highlightColor = color;
    }

    public int getRowHeight() {
        return m_rowHeight;
    }

    /**
     * No range check is made: 0 or a negative height is stored as given.
     */
    public void setRowHeight(int height) {
        m_rowHeight = height;
    }

    public boolean isShowGrid() {
        return m_showGrid;
    }

    /**
     * Flags are only stored here; applying them to a table is left to whatever reads this object.
     */
    public void setShowGrid(boolean flag) {
        m_showGrid = flag;
    }

    public boolean isHorizontalScrolling() {
        return m_horizontalScrolling;
    }

    public void setHorizontalScrolling(boolean flag) {
        m_horizontalScrolling = flag;
    }

    public boolean isBoldFont() {
        return m_boldFont;
    }

    public void setBoldFont(boolean flag) {
        m_boldFont = flag;
    }

    public boolean isShowHeader() {
        return m_showHeader;
    }

    public void setShowHeader(boolean flag) {
        m_showHeader = flag;
    }

    public boolean isStripedRows() {
        return m_stripedRows;
    }

    public void setStripedRows(boolean flag) {
        m_stripedRows = flag;
    }

    public boolean isShowTooltips() {
        return m_showTooltips;
    }

    public void setShowTooltips(boolean flag) {
        m_showTooltips = flag;
    }

    public boolean isWrapHeaders() {
        return m_wrapHeaders;
    }

    public void setWrapHeaders(boolean flag) {
        m_wrapHeaders = flag;
    }

    public boolean isFlashChanges() {
        return m_flashChanges;
    }

    public void setFlashChanges(boolean flag) {
        m_flashChanges = flag;
    }

    /** A copy of these settings; the speed settings objects are shared. */
    public LayoutStyleSettings copy() {
        try {
            // Object.clone copies every field as it is, so the copy shares the Color objects and
            // both speed objects with this one. A later setter call on either side stays local,
            // but a change made inside a shared speed object shows in both.
            return (LayoutStyleSettings) clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen while the class implements Cloneable; it is wrapped unchecked so
            // copy declares no exception.
            throw new IllegalStateException(e);
        }
    }

    /** The speed settings (feature.roe.SpeedSettings), in the caller's type. */
    @SuppressWarnings("unchecked")
    public <T> T getSpeedSettings() {
        // Unchecked cast: nothing is checked here, so a wrong expected type fails with
        // ClassCastException where the caller uses the result, and an unset field returns null.
        return (T) m_speedSettings;
    }

    /**
     * Stores any object, including null; no type is enforced.
     */
    public void setSpeedSettings(Object settings) {
        m_speedSettings = settings;
    }

    /** The speed panel attributes (feature.roe.SpeedPanelAttributeCollection), in the caller's type. */
    @SuppressWarnings("unchecked")
    public <T> T getSpeedPanelAttributes() {
        // The same unchecked cast as getSpeedSettings, with the same failure at the caller.
        return (T) m_speedPanelAttributes;
    }

    public void setSpeedPanelAttributes(Object attributes) {
        // Copies made before this call keep the old object, because copy shares the reference
        // rather than the value.
        m_speedPanelAttributes = attributes;
    }
}
