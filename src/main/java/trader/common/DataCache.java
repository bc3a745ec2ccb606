/*
 * Keeps a thread-safe key-to-value store where storing null removes the key, so get returns null
 * both for a missing key and for one cleared this way.
 */
package trader.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Values a window keeps for its rows between updates, by key. */
public class DataCache {
    private final Map<Object, Object> values = new ConcurrentHashMap<>();

    public Object get(Object key) {
        return values.get(key);
    }

    public void put(Object key, Object value) {
        // ConcurrentHashMap rejects null values, so null is turned into a removal.
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public void clear() {
        values.clear();
    }
}
