package solleza.indicator;

import com.ib.support.indicator.Indicator;

/**
 * An indicator installed in the chart: the indicator, known by the name of its class (its id),
 * and the class of the plug-in it came with (null for a built-in one). Descriptors sort by id.
 */
public class IndicatorDescriptor implements Comparable<IndicatorDescriptor> {

    private final String m_pluginClassName;
    private final Object m_indicator;

    public IndicatorDescriptor(String pluginClassName, Indicator indicator) {
        this((Object) indicator, pluginClassName);
    }

    protected IndicatorDescriptor(Object indicator, String pluginClassName) {
        m_pluginClassName = pluginClassName;
        m_indicator = indicator;
    }

    /** @return the name of the indicator's class, which the indicator is found by */
    public String getId() {
        return m_indicator.getClass().getName();
    }

    /** @return the class of the plug-in the indicator came with; null for a built-in one */
    public String getPluginClassName() {
        return m_pluginClassName;
    }

    /** @return the indicator; null for a custom one (CustomIndicatorDescriptor) */
    public Indicator getIndicator() {
        return m_indicator instanceof Indicator ? (Indicator) m_indicator : null;
    }

    /** @return true for an indicator a plug-in defines itself (CustomIndicatorDescriptor) */
    public boolean isCustom() {
        return false;
    }

    @Override
    public int compareTo(IndicatorDescriptor other) {
        return getId().compareTo(other.getId());
    }

    @Override
    public String toString() {
        return getId() + (m_pluginClassName == null ? "" : " (" + m_pluginClassName + ")");
    }
}
