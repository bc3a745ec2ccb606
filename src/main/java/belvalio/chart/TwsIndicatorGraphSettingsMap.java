/*
 * Maps series keys to the look of each indicator series, and can be read from the settings file
 * through the MapOfXmlables key and value types. keyFor builds the key from the indicator and the
 * series index, and getOrCreate hands back the stored entry for that key, adding a default one on
 * first use.
 */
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
    /**
     * Every getValueClasses call returns this one shared array.
     */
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
    /**
     * The key of an indicator series (or line) of a graph: the series key the indicator gives it,
     * the same one the shared indicator colors use.
     */
    public static String keyFor(TwsGraphSettings graph, com.ib.support.indicator.IndicatorDefinition indicator,
            int index, boolean isSeries) {
        return cybezo.settings.IndicatorSeriesKeyParamless.buildSeriesKey(indicator, indicator.getUi(), index, isSeries);
    }

    public TwsIndicatorGraphSettings getOrCreate(String seriesKey) {
        TwsIndicatorGraphSettings settings = get(seriesKey);
        // A key that is present with a null value is treated as missing too, and gets a new entry.
        if (settings == null) {
            settings = new TwsIndicatorGraphSettings();
            put(seriesKey, settings);
        }
        return settings;
    }
}
