package com.ib.chart.charting;

/**
 * A change to a chart that can be taken back and made again.
 */
public interface LegendOffsets {
    boolean undo();

    boolean redo();
}
