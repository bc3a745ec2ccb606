package cybezo.settings;

import jxmlable.DontObfuscate;

/**
 * Saved settings of the time and sales window. Its chart template is the chart config that the
 * price history queries of the window are made from; that config always reports a time and sales
 * window.
 */
public class TimeSalesConfig implements DontObfuscate {
    private ChartWindowConfig m_chartTemplate = new TimeSalesConfig$ChartConfig((ChartConfigAccess) null);

    /** @return the chart config the window's chart settings are made from */
    public ChartWindowConfig getChartTemplate() {
        return m_chartTemplate;
    }
}
