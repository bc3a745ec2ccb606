/*
 * Maps names to subplot heights that can be stored as XML, and reads an absent name as the default
 * height.
 */
package belvalio.chart;

import java.util.HashMap;

import jxmlable.DontObfuscate;
import jxmlable.MapOfXmlables;

public class SubPlotHeightMap extends HashMap<String, Integer> implements MapOfXmlables<String>, DontObfuscate {

    private static final int DEFAULT_HEIGHT = 3;
    private static final Class<?>[] VALUE_TYPES = new Class<?>[] { Integer.class };

    @Override
    public Class<String> getKeyClass() {
        return String.class;
    }

    @Override
    public Class<?>[] getValueClasses() {
        return VALUE_TYPES;
    }

    @Override
    public Integer get(Object attrName) {
        Integer result = super.get(attrName);
        // A missing key gives 3 but nothing is stored, so containsKey stays false and later puts
        // are unaffected.
        if (result == null)
            result = DEFAULT_HEIGHT;

        return result;
    }
}
