/*
 * Tracks the request ids of running searches in a concurrent set, so add and cancel may be called
 * from any thread; an id added twice is kept once, and cancelling an unknown id does nothing.
 */
package jclient;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The scanner searches running on the historical data farms, by request id: a search is added
 * when its request is sent and ends when it is cancelled.
 */
public class SearchManager {
    private final Set<String> running = ConcurrentHashMap.newKeySet();

    public void add(String id) {
        running.add(id);
    }

    /** The search of the id ends (its cancel was sent). */
    public void cancel(String id) {
        running.remove(id);
    }
}
