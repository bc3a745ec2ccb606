package belvalio.chart;

import java.util.HashMap;

import jxmlable.DontObfuscate;
import jxmlable.MapOfXmlables;

/**
 * The saved look of a graph's indicator series, by series key.
 */
public class TwsIndicatorGraphSettingsMap extends HashMap<String, TwsIndicatorGraphSettings>
        implements MapOfXmlables<String>, DontObfuscate {
    private static final long serialVersionUID = 1L;
    private static final Class<?>[] VALUE_TYPES = new Class<?>[] { TwsIndicatorGraphSettings.class };

    @Override
    public Class<String> getKeyClass() {
        return String.class;
    }

    @Override
    public Class<?>[] getValueClasses() {
        return VALUE_TYPES;
    }

    /** @return the settings of the series, made and stored first when there are none */

    public TwsIndicatorGraphSettings getOrCreate(String seriesKey) {
        TwsIndicatorGraphSettings settings = get(seriesKey);
        if (settings == null) {
            settings = new TwsIndicatorGraphSettings();
            put(seriesKey, settings);
        }
        return settings;
    }
}
