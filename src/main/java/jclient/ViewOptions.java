/*
 * Three independent on/off flags for the main window's menu toggles, each starting true and
 * changed only through its own setter. No flag depends on another, and the class does no locking
 * and sends no change notification.
 */
package jclient;

/**
 * Which view toggles of the main window's menus are switched on (chart, view and order
 * toggles); all are on until switched off.
 */
public class ViewOptions {

    private boolean m_chartToggleEnabled = true;
    private boolean m_viewToggleEnabled = true;
    private boolean m_orderToggleEnabled = true;

    public boolean isChartToggleEnabled() { return m_chartToggleEnabled; }
    public void setChartToggleEnabled(boolean enabled) { m_chartToggleEnabled = enabled; }

    public boolean isViewToggleEnabled() { return m_viewToggleEnabled; }
    public void setViewToggleEnabled(boolean enabled) { m_viewToggleEnabled = enabled; }

    public boolean isOrderToggleEnabled() { return m_orderToggleEnabled; }
    public void setOrderToggleEnabled(boolean enabled) { m_orderToggleEnabled = enabled; }
}
