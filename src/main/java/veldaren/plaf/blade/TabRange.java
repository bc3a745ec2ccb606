/*
 * A half-open pair of tab indexes with a membership test.
 */
package veldaren.plaf.blade;

/**
 * The tabs a {@link BladeTabBar} shows: from the start index up to, not including, the end index.
 */
public class TabRange {

    private final int start;
    private final int end;

    public TabRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public boolean contains(int index) {
        // TabRange(2, 5) holds 2, 3 and 4; when start equals end it holds nothing.
        return index >= start && index < end;
    }
}
