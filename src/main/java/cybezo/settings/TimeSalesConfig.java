/*
 * Holds the time and sales window's saved state: a chart template, the column layout, the tape
 * colours, the saved size and the row mode. It also offers static helpers for the default button
 * actions and the tape table's look. Setting the row mode also calls the configuration manager for
 * the Time-Sales node, so open tapes take the new mode. The nested ChartConfig is what makes the
 * template always report a time and sales window.
 */
package cybezo.settings;

import java.awt.Dimension;

import jxmlable.DontObfuscate;

import talrenex.ArColumnInfo;

import trader.action.Action2;
import trader.action.TradeAction;

/**
 * Saved settings of the time and sales window. Its chart template is the chart config that the
 * price history queries of the window are made from; that config always reports a time and sales
 * window.
 */
public class TimeSalesConfig implements DontObfuscate {
    /**
     * Built with a null access argument, which the ChartConfig constructor ignores. The template
     * is created once and has no setter, so callers change it in place.
     */
    private ChartWindowConfig m_chartTemplate = new ChartConfig((ChartConfigAccess) null);

    /** @return the chart config the window's chart settings are made from */
    public ChartWindowConfig getChartTemplate() {
        return m_chartTemplate;
    }

    /** The column layout new time and sales pages start with; null for the default one. */
    private ArColumnInfo m_columnSettings;
    /** The colours of the tape. */
    private TimeSalesColors m_displaySettings = new TimeSalesColors();
    /** The size the user gave the window; null until one was saved. */
    private Dimension m_savedSize;
    /** How the tape lists its rows; null until the user chose. */
    private TapeColumnMode m_columnMode;

    public ArColumnInfo getColumnSettings() {
        return m_columnSettings;
    }

    public void setColumnSettings(ArColumnInfo columnSettings) {
        m_columnSettings = columnSettings;
    }

    public TimeSalesColors getDisplaySettings() {
        return m_displaySettings;
    }

    public void setDisplaySettings(TimeSalesColors displaySettings) {
        m_displaySettings = displaySettings;
    }

    public Dimension getSavedSize() {
        // Hands out a copy, so a caller who resizes the returned Dimension does not change the
        // saved size.
        return m_savedSize == null ? null : new Dimension(m_savedSize);
    }

    public void setSavedSize(Dimension size) {
        // Stores a copy of the caller's Dimension for the same reason. Null clears the saved size.
        m_savedSize = size == null ? null : new Dimension(size);
    }

    public TapeColumnMode getColumnMode() {
        return m_columnMode;
    }

    public void setColumnMode(TapeColumnMode columnMode) {
        // The mode is stored before the configuration manager is called, so anything that call
        // triggers already sees the new mode.
        m_columnMode = columnMode;
        jclient.ClientApp.getInstance().getConfigManager().clearListeners("Time-Sales"); // fires (clears none) the listeners of the Time-Sales node: the open tapes take the mode
    }

    /** The actions of the window's buttons: the time and sales window assigns none. */
    public static TradeAction getDefaultActions() {
        return Action2.DEFAULT_ACTION;
    }

    /** Gives a tape table the time and sales look: no grid, rows fitted to its font. */
    public static void apply(javax.swing.JTable table) {
        table.setShowGrid(false);
        // With zero spacing, no gaps remain between cells where the hidden grid lines would have
        // been.
        table.setIntercellSpacing(new Dimension(0, 0));
        // Row height is the font's line height plus two pixels, so a font 15 pixels high gives
        // rows 17 pixels high.
        table.setRowHeight(table.getFontMetrics(table.getFont()).getHeight() + 2);
    }

    /**
     * A chart config that always reports itself as a time-sales window.
     */
    static class ChartConfig extends ChartWindowConfig
    {
        @Override
        public boolean isTimeSalesWindow()
        {
            return true;
        }
    
      private ChartConfig(){}

      /**
       * The access argument is not used; construction goes through the private constructor.
       */
      ChartConfig(ChartConfigAccess access)
      {
          // Delegates to the private no-argument constructor, so both constructors build the same
          // config.
          this();
      }
    }
}
