/*
 * Trader configuration for the activity monitor that holds highlight, sort, link and column-size
 * settings plus two listener lists. Setters only store values and nobody is told of a change until
 * fireChanged runs. So a caller can change several settings and then fire once.
 */
package feature.activitymonitor;

import java.awt.Color;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import trader.configuration.ConfigChangeListener;
import trader.configuration.data.ConfigDataListener;
import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;

/**
 * Settings of the activity monitor: its hotkeys and columns (as every trader window), the
 * highlight of changed orders (on, colour, seconds), the sort of the orders table and whether the
 * columns size themselves.
 */
public class ActivityMonitorConfig extends TraderConfig {
    /**
     * Defaults: highlighting on for 3 seconds, no sort column, ascending order, columns sized
     * automatically, and unlinked in group 0.
     */
    private boolean m_highlightEnabled = true;
    private Color m_highlightColor = new Color(255, 255, 160);
    private int m_highlightDuration = 3;
    private int m_sortColumn = -1;
    private boolean m_sortDescending;
    private boolean m_autoResize = true;
    private boolean m_linked;
    private int m_linkGroup;
    /**
     * The transient fields keep the listeners out of Java serialization of the settings.
     * Copy-on-write lets a listener remove itself during fireChanged without breaking the loop.
     */
    private final transient List<ConfigChangeListener> m_listeners = new CopyOnWriteArrayList<ConfigChangeListener>();
    private final transient List<ConfigDataListener> m_dataListeners = new CopyOnWriteArrayList<ConfigDataListener>();

    public ActivityMonitorConfig() {
        super(ConfigType.ACTIVITY_MONITOR);
    }

    public boolean isHighlightEnabled() { return m_highlightEnabled; }
    public void setHighlightEnabled(boolean enabled) { m_highlightEnabled = enabled; }
    public Color getHighlightColor() { return m_highlightColor; }
    public void setHighlightColor(Color color) { m_highlightColor = color; }
    /** Seconds a changed order stays highlighted. */
    public int getHighlightDuration() { return m_highlightDuration; }
    /**
     * No range check is made, so zero or a negative value is stored as given.
     */
    public void setHighlightDuration(int seconds) { m_highlightDuration = seconds; }
    /** Model column the orders are sorted by, -1 for none. */
    /** Whether the user may sort the orders: -1 allows it, any other value does not. */
    // guess: allowed unless set otherwise
    private int m_sortSetting = -1;
    public int getSortSetting() { return m_sortSetting; }
    public void setSortSetting(int setting) { m_sortSetting = setting; }
    public int getSortColumn() { return m_sortColumn; }
    /**
     * Starts at -1; the stored index is not checked against the table's columns.
     */
    public void setSortColumn(int column) { m_sortColumn = column; }
    public boolean isSortDescending() { return m_sortDescending; }
    public void setSortDescending(boolean descending) { m_sortDescending = descending; }
    /**
     * addListener is overloaded by listener type, with a ConfigChangeListener going to one list
     * and a ConfigDataListener to the other. An object that implements both interfaces needs a
     * cast to pick an overload.
     */
    public void addListener(ConfigChangeListener l) { m_listeners.add(l); }
    public void removeListener(ConfigChangeListener l) { m_listeners.remove(l); }
    public void addListener(ConfigDataListener l) { m_dataListeners.add(l); }
    public void removeListener(ConfigDataListener l) { m_dataListeners.remove(l); }
    /** Tells the listeners (the activity monitor's tables and panels) that the settings changed. */
    public void fireChanged() {
        for (ConfigChangeListener l : m_listeners) {
            // All change listeners run before any data listener, and a listener that throws stops
            // the rest from being told.
            l.onConfigurationChanged();
        }
        for (ConfigDataListener l : m_dataListeners) {
            l.onDataChanged();
        }
    }
    /** Whether the monitor follows the window group it is linked to. */
    public boolean isLinked() { return m_linked; }
    public void setLinked(boolean linked) { m_linked = linked; }
    /** The link settings (the group the monitor is linked to) are kept here too. */
    public ActivityMonitorConfig getLinkSettings() { return this; }
    public int getLinkGroup() { return m_linkGroup; }
    public void setLinkGroup(int group) { m_linkGroup = group; }
    public boolean isAutoResize() { return m_autoResize; }
    public void setAutoResize(boolean autoResize) { m_autoResize = autoResize; }
}
