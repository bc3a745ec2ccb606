/*
 * Keeps a sorted set of millisecond times that can be trimmed at either end and probed for the
 * nearest neighbour; TreeSet supplies the order and ignores duplicate times.
 */
package solleza.data;

import java.util.NavigableSet;
import java.util.TreeSet;

/**
 * Sorted times, searchable for the nearest one before or after a time.
 */
class SearchEntry extends TreeSet<Long> {
    private static final long serialVersionUID = 1L;

    void addTime(long time) {
        add(time);
    }

    /** @return how many times before the given one were removed */
    int removeBefore(long time) {
        // The head view excludes the given time, and clearing it deletes from this set itself:
        // with 10, 20 and 30 stored, removeBefore(20) drops 10, returns 1 and keeps 20.
        NavigableSet<Long> before = headSet(time, false);
        int count = before.size();
        before.clear();
        return count;
    }

    /** @return how many times after the given one were removed */
    int removeAfter(long time) {
        // Works like removeBefore but on the exclusive tail view: removeAfter(20) on 10, 20 and 30
        // drops only 30.
        NavigableSet<Long> after = tailSet(time, false);
        int count = after.size();
        after.clear();
        return count;
    }

    /** @return the latest time at or before the given one, or null */
    Long floorTime(long time) {
        return floor(time);
    }

    /** @return the earliest time at or after the given one, or null */
    Long ceilingTime(long time) {
        return ceiling(time);
    }
}
