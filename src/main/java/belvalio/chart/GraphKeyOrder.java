/*
 * Sorts main graphs ahead of the rest, then by key. With keys B (main), A and C the order is B, A,
 * C; two main graphs fall back to key order.
 */
package belvalio.chart;

import java.util.Comparator;

/**
 * Orders the graphs of a chart for listing.
 */
enum GraphKeyOrder implements Comparator<TwsGraphSettings> {
    /** The main graph first, then the others by key. */
    BY_VALUE;

    @Override
    public int compare(TwsGraphSettings first, TwsGraphSettings second) {
        if (first.isMain() != second.isMain()) {
            return first.isMain() ? -1 : 1;
        }
        return first.getKey().compareTo(second.getKey());
    }
}
