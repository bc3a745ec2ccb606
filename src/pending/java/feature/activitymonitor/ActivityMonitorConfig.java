package feature.activitymonitor;

import java.awt.Color;

import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;

/**
 * Settings of the activity monitor: its hotkeys and columns (as every trader window), the
 * highlight of changed orders (on, colour, seconds), the sort of the orders table and whether the
 * columns size themselves.
 */
public class ActivityMonitorConfig extends TraderConfig {
    private boolean m_highlightEnabled = true;
    private Color m_highlightColor = new Color(255, 255, 160);
    private int m_highlightDuration = 3;
    private int m_sortColumn = -1;
    private boolean m_sortDescending;
    private boolean m_autoResize = true;

    public ActivityMonitorConfig() {
        super(ConfigType.ACTIVITY_MONITOR);
    }

    public boolean isHighlightEnabled() { return m_highlightEnabled; }
    public void setHighlightEnabled(boolean enabled) { m_highlightEnabled = enabled; }
    public Color getHighlightColor() { return m_highlightColor; }
    public void setHighlightColor(Color color) { m_highlightColor = color; }
    /** Seconds a changed order stays highlighted. */
    public int getHighlightDuration() { return m_highlightDuration; }
    public void setHighlightDuration(int seconds) { m_highlightDuration = seconds; }
    /** Model column the orders are sorted by, -1 for none. */
    public int getSortColumn() { return m_sortColumn; }
    public void setSortColumn(int column) { m_sortColumn = column; }
    public boolean isSortDescending() { return m_sortDescending; }
    public void setSortDescending(boolean descending) { m_sortDescending = descending; }
    public boolean isAutoResize() { return m_autoResize; }
    public void setAutoResize(boolean autoResize) { m_autoResize = autoResize; }
}
