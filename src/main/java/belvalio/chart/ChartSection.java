/*
 * Reads every value from the Settings it wraps at each call, so changes made there show at once.
 * Trendline and tape settings are not separate objects: getTrendlineSettings returns the same
 * window config as getWindowConfig, and getTapeSettings returns this section, whose
 * getTimeSalesConfig gives the tape values.
 */
package belvalio.chart;

import belvalio.Settings;

import cybezo.settings.ChartWindowConfig;
import cybezo.settings.TimeSalesConfig;

/**
 * The chart part of the user's settings (Settings.getChartSettings(), getChartOptions()): the
 * chart window config, which also keeps how trendlines are shared, the time and sales config
 * (its tape settings) and the chart options. A view on the settings: it keeps nothing itself.
 */
public class ChartSection {
    private final Settings m_settings;

    public ChartSection(Settings settings) {
        m_settings = settings;
    }

    /** @return the config of the user's regular chart windows */
    public ChartWindowConfig getWindowConfig() {
        // Goes through the trader settings, not straight through Settings like the other getters.
        return m_settings.getTraderSettings().getChartConfig();
    }

    /** @return the window config, which keeps the trendline share mode */
    public ChartWindowConfig getTrendlineSettings() {
        return getWindowConfig();
    }

    /** @return the tape part of the chart settings: this section, whose getTimeSalesConfig() it reads */
    public ChartSection getTapeSettings() {
        return this;
    }

    public TimeSalesConfig getTimeSalesConfig() {
        return m_settings.getTimeSalesConfig();
    }

    /** @return true when old simple windows of several realtime charts still open */
    public boolean supportsMultiRealtimeThumbnails() {
        return m_settings.isMultiRealtimeThumbnails();
    }
}
