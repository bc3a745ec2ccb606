package jutils.thread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jutils.async.NamedTimer;

/**
 * Cache whose oldest entries are trimmed on a timer once it holds more than MAX_ENTRIES. Values
 * are ordered by timestamp and disposed when removed.
 */
public class ExpiringMap<K, V extends Expirable> {
    private static final long MIN_AGE_MS = 60000;

    private static final int MAX_ENTRIES = 100;

    private static final int TRIM_THRESHOLD = 200;

    public static void warmUp() {
    }

    private static final long COMPRESS_DELAY_MS = 300000;

    /**
     * One timer shared by every map instance.
     */
    private static final Timer compressTimer = new NamedTimer("TimedMapCompressorLib",
            true);

    private static final Comparator<Expirable> AGE_ORDER = new AgeComparator();

    private final HashMap<K, V> entries = new HashMap<K, V>();

    /**
     * Makes sure compressTask is scheduled at most once, because scheduling a TimerTask a second
     * time throws.
     */
    private boolean compressScheduled = false;

    private final TimerTask compressTask = new CompressTask(this);

    /**
     * Returns the number of values currently in the cache.
     */
    public int size() {
        return entries.size();
    }

    /**
     * Removes the oldest entries while the map holds more than MAX_ENTRIES.  Removal stops at the first entry that is
     * not older than MIN_AGE_MS, unless more than TRIM_THRESHOLD entries remain.  Each removed value is disposed.
     */
    protected synchronized void compress() {
        int i = Animation.mode;
        // Nothing is removed while the map holds 100 entries or fewer.
        if(entries.size() > MAX_ENTRIES) {
            List<Expirable> valueList = new ArrayList<Expirable>();
            valueList.addAll(entries.values());
            // Sorted oldest first, so index 0 is always the next entry to remove.
            Collections.sort(valueList, AGE_ORDER);
            // Example: with 250 entries, the oldest go regardless of age until 200 remain. After
            // that only entries older than 60 s go, stopping at the first younger one. At least
            // 100 are always kept.
            while(valueList.size() > MAX_ENTRIES) {
                Expirable value = valueList.get(0);
                if(i == 0) {
                    if(TRIM_THRESHOLD >= valueList.size()
                            && System.currentTimeMillis() - value.getTimestamp() <= MIN_AGE_MS) {
                        return;
                    }
                    // Removed by the value's own key, so getKey must equal the key that was passed
                    // to put.
                    entries.remove(value.getKey());
                    valueList.remove(0);
                    value.dispose();
                }
                if(i != 0) {
                    return;
                }
            }
        }
    }

    /**
     * Puts the value identified by key in the ExpiringMap.  Once the map first grows beyond MAX_ENTRIES, periodic
     * compression is scheduled.
     *
     * @param key   used to identify this object
     * @param value the contained value
     */
    public synchronized void put(K key, V value) {
        int i = Animation.mode;
        entries.put(key, value);
        // When Animation.mode is 0 this happens once, the first time size passes 100. Compression
        // then runs after 100 ms and every 5 minutes, even if the map shrinks again.
        if(i != 0 || !compressScheduled && entries.size() > MAX_ENTRIES) {
            compressTimer.schedule(compressTask, 100L, COMPRESS_DELAY_MS);
            compressScheduled = true;
        }
    }

    /**
     * Returns the value associated with key if a value is present in the ExpiringMap
     *
     * @param key the key to look up
     * @return V
     */
    public synchronized V get(K key) {
        return entries.get(key);
    }

}
