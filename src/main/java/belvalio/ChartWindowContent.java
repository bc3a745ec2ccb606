/*
 * Holds one chart window setting and an enabled flag. getChart returns whatever setSetting stored.
 * isEmpty looks only at the setting, so content with no setting counts as empty whatever the flag
 * says.
 */
package belvalio;

import belvalio.chart.ChartWindowSetting;

/**
 * Saved state of a chart window: its charts, and whether the window is restored.
 */
public class ChartWindowContent extends AbstractContent {
    private ChartWindowSetting m_setting;
    /**
     * Starts true, so content whose flag was never changed counts as enabled.
     */
    private boolean m_enabled = true;

    /** @return the saved charts of the window */
    public ChartWindowSetting getChart() {
        return m_setting;
    }

    public void setSetting(ChartWindowSetting setting) {
        m_setting = setting;
    }

    public boolean isEnabled() {
        return m_enabled;
    }

    public void setEnabled(boolean enabled) {
        m_enabled = enabled;
    }

    /** @return true while no chart window is saved */
    @Override
    public boolean isEmpty() {
        return m_setting == null;
    }

    @Override
    public String toString() {
        return "ChartWindowContent: m_setting [" + m_setting + "] " + super.toString();
    }
}
