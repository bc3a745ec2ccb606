/*
 * Answers the bar lookups that annotations need by scanning the bar series from its first item,
 * and hands out the chart's series group unchanged. Both lookups treat a null bar series as empty.
 * Neither keeps a position between calls, so each call may scan the whole series.
 */
package com.ib.chart.charting;

import cybezo.data.series.SeriesEntry;

import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;

/**
 * The bars of a chart as its annotations look them up: the bar holding a time, the bar before
 * another, and the chart's series by position.
 */
public class ChartDataModel {

    /** The series of the chart by position. */
    public interface SeriesGroup {
        SeriesEntry getSeries(int index);
    }

    private final HighLowDataSeries bars;
    private final SeriesGroup seriesGroup;

    public ChartDataModel(HighLowDataSeries bars, SeriesGroup seriesGroup) {
        this.bars = bars;
        this.seriesGroup = seriesGroup;
    }

    /** The last bar starting at or before the time; null when none does. */
    public HighLowDataItem getItemAt(long time) {
        HighLowDataItem found = null;
        int count = bars == null ? 0 : bars.getItemCount();
        for (int i = 0; i < count; i++) {
            HighLowDataItem item = bars.getItem(i);
            // The scan assumes ascending start times and stops at the first bar that starts after
            // the time. With bars at 10, 20 and 30, a time of 25 returns the bar at 20, and a time
            // of 5 returns null.
            if (item.getStartTime() > time) {
                break;
            }
            found = item;
        }
        return found;
    }

    /** The bar before the item; null for the first bar or an item not among the bars. */
    public HighLowDataItem getPreviousItem(HighLowDataItem item) {
        int count = bars == null || item == null ? 0 : bars.getItemCount();
        // Starting at 1 skips the first bar, which has no predecessor. Items are matched by
        // identity, so an equal but distinct item returns null.
        for (int i = 1; i < count; i++) {
            if (bars.getItem(i) == item) {
                return bars.getItem(i - 1);
            }
        }
        return null;
    }

    public SeriesGroup getSeriesGroup() {
        return seriesGroup;
    }
}
