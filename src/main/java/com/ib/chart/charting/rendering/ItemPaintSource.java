/*
 * Chooses a bar's paint in two steps: first the bar's own paint, then a paint derived from its
 * open and close. The gain flag passes the caller's up/down decision along.
 */
package com.ib.chart.charting.rendering;

import java.awt.Paint;

import solleza.data.HighLowDataItem;

/**
 * The paint a bar of a chart is drawn with: its own color when it has one, else by its change.
 */
public interface ItemPaintSource {
    /** The bar's own paint (marked, custom colored or flagged); null when it has none. */
    Paint getItemPaint(HighLowDataItem item, boolean gain);

    /** The bar's own paint, else the paint of its change from open to close. */
    Paint getPaintForItem(HighLowDataItem item, boolean gain);

    /**
     * The paint for a move from open to close, used when the bar has no paint of its own.
     */
    Paint getChangePaint(double open, double close);
}
