/*
 * Tracks whether a chart's painted buffer is still current, plus a refresh counter used by
 * animations. Drawing code checks isValid and calls validate after painting; invalidate forces the
 * next paint.
 */
package com.ib.chart.charting.rendering;

/**
 * Paints a chart into its buffer; the buffer is painted again once it is invalidated. Refresh
 * animations count the refreshes.
 */
public class ChartRenderer {
    /**
     * volatile so an invalidate from one thread is seen by the thread that paints. It starts
     * false, so the first draw always paints.
     */
    private volatile boolean valid;
    private int refreshCount;

    /** The chart changed: its buffer is painted again on the next draw. */
    public void invalidate() {
        valid = false;
    }

    public boolean isValid() {
        return valid;
    }

    public void validate() {
        valid = true;
    }

    static int getRefreshCount(ChartRenderer renderer) {
        return renderer.refreshCount;
    }

    static void setRefreshCount(ChartRenderer renderer, int count) {
        renderer.refreshCount = count;
        // Changing the count invalidates the buffer, so the next draw paints the new animation
        // step.
        renderer.invalidate();
    }
}
