/*
 * Read-only questions about a time axis: its bold font, whether it is intraday or daily only, and
 * whether it compresses non-trading time. Each implementation decides its own answers.
 */
package com.ib.chart.charting.axis;

import java.awt.Font;

/**
 * A chart's time axis as the renderers and the legend read it.
 */
public interface AxisModel {
    /** The font of the labels at session boundaries. */
    Font getBoldTickLabelFont();

    boolean isIntraday();

    boolean isDailyOnly();

    /** Whether the axis leaves out the time between trading sessions. */
    boolean isCompressed();
}
