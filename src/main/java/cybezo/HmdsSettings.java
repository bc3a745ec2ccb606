/*
 * Holds a single flag for the chart data service: whether indicative data is shown. It starts
 * false and is read and written through the bean accessors.
 */
package cybezo;

import jxmlable.DontObfuscate;

/**
 * Settings of the historical chart data service: whether the charts show indicative data (the
 * indicative contract's data, as cybezo.histogram.IndicativeContractResolver finds it).
 */
public class HmdsSettings implements DontObfuscate {
    private boolean m_indicativeDataEnabled;

    public boolean isIndicativeDataEnabled() {
        return m_indicativeDataEnabled;
    }

    public void setIndicativeDataEnabled(boolean enabled) {
        m_indicativeDataEnabled = enabled;
    }
}
