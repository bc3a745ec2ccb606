/*
 * One method takes each quote-line item as it is produced.
 */
package com.ib.chart.charting.quote;

import com.ib.chart.charting.plot.PlotItem;

/**
 * Collects the items (icons) drawn on a chart's quote line.
 */
public interface QuoteItemSink {
    void addItem(PlotItem item);
}
