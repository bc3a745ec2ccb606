/*
 * Maps each graph key to the time in milliseconds of its removed bar, declaring String keys and
 * Long values for reading from the settings file.
 */
package belvalio.chart;

import java.util.HashMap;

import jxmlable.DontObfuscate;
import jxmlable.MapOfXmlables;

/**
 * The bars the user removed from a chart: under the key of each graph, the time (in
 * milliseconds) of its bar that was removed.
 */
public class TwsRemovedDataMap extends HashMap<String, Long> implements MapOfXmlables<String>, DontObfuscate {
    private static final long serialVersionUID = 1L;
    /**
     * Each key holds one value, so putting a time for a graph a second time replaces the first.
     */
    private static final Class<?>[] VALUE_TYPES = new Class<?>[] { Long.class };

    @Override
    public Class<String> getKeyClass() {
        return String.class;
    }

    @Override
    public Class<?>[] getValueClasses() {
        return VALUE_TYPES;
    }
}
