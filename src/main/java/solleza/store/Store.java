/*
 * Keeps one process-wide map from history keys to long values for the session, reached through a
 * single instance.
 */
package solleza.store;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values learned about contracts' histories (such as the time of their first data) for the rest of
 * the session, so they are not asked for again.
 */
public final class Store {
    private static final Store INSTANCE = new Store();

    /**
     * A concurrent map, so threads can read and write it at the same time; ConcurrentHashMap
     * rejects null keys.
     */
    private final Map<StoreKey, Long> m_values = new ConcurrentHashMap<>();

    private Store() {
    }

    public static Store getInstance() {
        return INSTANCE;
    }

    public void put(StoreKey key, long value) {
        m_values.put(key, value);
    }

    /** @return the value kept under the key, or the default when there is none */
    public long get(StoreKey key, long defaultValue) {
        Long value = m_values.get(key);
        // Falls back to the default only when nothing is stored; a stored value is always
        // returned, even when it equals the default.
        return value != null ? value : defaultValue;
    }
}
