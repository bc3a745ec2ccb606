/*
 * Lets a controller ask whether a drawing is in progress and then keep or drop it.
 */
package com.ib.chart.charting.gui;

/**
 * What a chart controller edits on its chart: drawings are started, finished or cancelled.
 */
public interface ChartEditor {
    boolean isEditing();

    /** Keeps what was drawn. */
    void commit();

    /** Drops what was drawn. */
    void cancel();
}
