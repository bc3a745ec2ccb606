/*
 * Wraps a plug-in's own indicator object, which need not be an Indicator, and always reports
 * itself as custom.
 */
package solleza.indicator;

import com.ib.support.indicator.CustomIndicator;

/**
 * An indicator a plug-in defines itself, with the class of that plug-in.
 */
public class CustomIndicatorDescriptor extends IndicatorDescriptor {

    private final CustomIndicator m_customIndicator;

    /** For the XML reader of the saved settings: it fills the fields it read. */
    protected CustomIndicatorDescriptor() {
        m_customIndicator = null;
    }

        public CustomIndicatorDescriptor(String pluginClassName, CustomIndicator indicator) {
        // The cast selects the base constructor that stores any object, so getId and the name
        // getters read the custom indicator's class name.
        super((Object) indicator, pluginClassName);
        m_customIndicator = indicator;
    }

    public CustomIndicator getCustomIndicator() {
        return m_customIndicator;
    }

    @Override
    public boolean isCustom() {
        return true;
    }
}
