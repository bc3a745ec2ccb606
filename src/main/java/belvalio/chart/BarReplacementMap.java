/*
 * Maps each changed bar's key to its replacement data, and tells the MapOfXmlables interface that
 * keys are Strings and that BarReplacementData is the only value class.
 */
package belvalio.chart;

import java.util.HashMap;

import jxmlable.DontObfuscate;
import jxmlable.MapOfXmlables;

/**
 * The bars of a chart the user changed, each under the key of its bar, with what was changed.
 */
public class BarReplacementMap extends HashMap<String, BarReplacementData> implements MapOfXmlables<String>, DontObfuscate {
    private static final long serialVersionUID = 1L;
    private static final Class<?>[] VALUE_TYPES = new Class<?>[] { BarReplacementData.class };

    @Override
    public Class<String> getKeyClass() {
        return String.class;
    }

    @Override
    public Class<?>[] getValueClasses() {
        return VALUE_TYPES;
    }
}
