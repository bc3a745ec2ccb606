/*
 * Keeps one entry per feed index in a concurrent map, so feeds can be added, removed and looked up
 * from different threads. Adding under a taken index replaces the earlier entry.
 */
package jclient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The contracts the session's market-data feeds serve, by their feed index (the conid). */
public class FeedRegistry {

    private final Map<Integer, FeedEntry> m_entries = new ConcurrentHashMap<Integer, FeedEntry>();

    public void add(int index, FeedEntry entry) {
        m_entries.put(index, entry);
    }

    public void remove(int index) {
        m_entries.remove(index);
    }

    /** The entry under the index, or null when no feed serves it. */
    public FeedEntry getEntry(int index) {
        return m_entries.get(index);
    }
}
