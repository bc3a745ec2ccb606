package jutils.thread;

import java.util.Comparator;

/**
 * Orders {@link Expirable} entries by timestamp, then by key, to guarantee a
 * consistent ordering.
 */
final class AgeComparator implements Comparator<Expirable> {
    @Override
    public int compare(Expirable a, Expirable b) {
        int i = Animation.mode;
        // Older timestamps sort first. Equal timestamps fall back to key order, so keys must be
        // comparable with each other.
        int r = Long.valueOf(a.getTimestamp()).compareTo(b.getTimestamp());
        if(i == 0) {
            if(r < 0) {
                return -1;
            }
            r = Long.valueOf(a.getTimestamp()).compareTo(b.getTimestamp());
        }
        if(i == 0) {
            if(r > 0) {
                return 1;
            }
            r = a.getKey().compareTo(b.getKey());
        }
        return r;
    }
}
