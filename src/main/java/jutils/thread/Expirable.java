package jutils.thread;

/**
 * Contract for time-stamped values stored in {@link ExpiringMap}.  The map
 * orders entries by their timestamp and invokes {@link #dispose()} when an
 * entry is evicted.
 */
public interface Expirable {
    /** @return the timestamp used to order entries by age. */
    long getTimestamp();
    /** @return the key under which this entry is stored in the map. */
    Comparable getKey();
    /**
     * Called when the map removes this entry during compression.
     */
    void dispose();
}
