/*
 * Gives renderers per-series access, by index, to a series' name, bar period, value at a time and
 * data source key.
 */
package com.ib.chart.charting.rendering;

import solleza.data.DataSourceKey;

/**
 * The bar series of a chart as its renderers read them: the bar length of a series, a series'
 * value at a time, and where a series' data comes from.
 */
public interface OhlcSeriesSource {
    String getSeriesName(int series);

    long getSeriesPeriod(int series);

    long getValueAtTime(int seriesIndex, long time);

    DataSourceKey getSourceKey(int series);
}
