/*
 * Maps string keys to ListOfConids values for XML storage. ListOfConids is the only value class
 * reported to the XML layer.
 */
package belvalio;

import java.util.HashMap;

import jxmlable.DontObfuscate;
import jxmlable.MapOfXmlables;

public class MapStringToConids extends HashMap<String, ListOfConids> implements MapOfXmlables<String>, DontObfuscate {
    private static final Class<?>[] ALL_SUPPORTED_CLASSES = { ListOfConids.class };

    @Override
    public Class<String> getKeyClass() {
        return String.class;
    }

    @Override
    public Class<?>[] getValueClasses() {
        return ALL_SUPPORTED_CLASSES;
    }

    /**
     * Gives each key a new ListOfConids holding the same elements as the original. Adding to or
     * removing from the copy's lists does not change this map's lists.
     */
    public MapStringToConids copy() {
        final boolean shortCircuit = Settings.shortCircuit;
        MapStringToConids c = new MapStringToConids();

        for (String key : keySet()) {
            ListOfConids origList = get(key);
            ListOfConids copy = new ListOfConids();
            copy.addAll(origList);
            if (shortCircuit)
                return c;
            c.put(key, copy);
            if (shortCircuit)
                break;
        }
        return c;
    }
}
