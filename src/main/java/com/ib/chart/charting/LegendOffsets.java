/*
 * Declares undo and redo as operations that report a boolean result, plus the SelectionMode that
 * goes with the change.
 */
package com.ib.chart.charting;

/**
 * A change to a chart item that can be taken back and made again, with the selection mode it
 * leaves the chart in.
 */
public interface LegendOffsets {
    SelectionMode getSelectionMode();

    boolean undo();

    boolean redo();
}
