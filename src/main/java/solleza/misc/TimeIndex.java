/*
 * Ordered times that are only read, by index from 0 to size() - 1.
 */
package solleza.misc;

/**
 * The times, in order, a series is computed at (for example the bar times of the price series a
 * P&L series follows).
 */
public interface TimeIndex {

    int size();

    /** @return the time at the index, in milliseconds */
    long getTime(int index);
}
