/*
 * Holds, without change after construction, where one bar was placed: its index, left x and width.
 */
package com.ib.chart.charting.rendering;

/**
 * Where one bar of a series was drawn: its index among the bars, its left x and its width.
 */
public class SlotInfo {
    private final int index;
    private final int x;
    private final int width;

    public SlotInfo(int index, int x, int width) {
        this.index = index;
        this.x = x;
        this.width = width;
    }

    public int getX() {
        return x;
    }

    public int getWidth() {
        return width;
    }

    /** The left x of the bar. */
    public int getStart() {
        return x;
    }

    /** The x just right of the bar. */
    public int getEnd() {
        // Exclusive end: a bar at x 40 that is 6 wide covers 40 to 45, and this returns 46.
        return x + width;
    }

    /**
     * Static accessor so classes in this package can read the index, which has no public getter.
     */
    static int getIndex(SlotInfo slot) {
        return slot.index;
    }
}
