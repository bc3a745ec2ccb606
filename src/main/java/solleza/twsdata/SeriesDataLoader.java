/*
 * Defines the hook that fills a chart series from a source's time index, or recomputes a series
 * already filled.
 */
package solleza.twsdata;

import solleza.freechartbridge.ChartSeries;
import solleza.misc.TimeIndex;

/**
 * Fills a chart series computed from other data at the times of the source (the P&L series is
 * one); refresh asks to recompute a series already loaded.
 */
public interface SeriesDataLoader {

    void load(TimeIndex source, ChartSeries chartSeries, boolean refresh);
}
