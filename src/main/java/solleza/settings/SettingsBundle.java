/*
 * Pairs a chart's settings with its window configuration so both travel as one value; the
 * references are set at construction and handed back unchanged.
 */
package solleza.settings;

import belvalio.chart.TwsChartSettings;

import cybezo.settings.ChartWindowConfig;

/**
 * The settings a chart is drawn with, taken together: the chart's own settings and those of its
 * window.
 */
public class SettingsBundle {

    private final TwsChartSettings m_chartSettings;
    private final ChartWindowConfig m_windowConfig;

    /**
     * Null arguments are stored as given.
     */
    public SettingsBundle(TwsChartSettings chartSettings, ChartWindowConfig windowConfig) {
        m_chartSettings = chartSettings;
        m_windowConfig = windowConfig;
    }

    public TwsChartSettings getChartSettings() {
        return m_chartSettings;
    }

    public ChartWindowConfig getWindowConfig() {
        return m_windowConfig;
    }
}
