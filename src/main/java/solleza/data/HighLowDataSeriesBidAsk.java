/*
 * Builds bars of a two-price graph and hands them to the add method inherited from
 * HighLowDataSeries. Each add method constructs a HighLowDataItem from two prices and the dates,
 * and stamps its start time from the start date. It then passes on the reversal, complete and
 * today flags and returns the index that add gives.
 */
package solleza.data;

import java.util.Date;

import belvalio.chart.TwsGraphSettings;

/**
 * A bar series of a bid/ask graph, whose bars carry two prices: a price bar the average and the
 * high, a quote bar the ask above the bid.
 */
public class HighLowDataSeriesBidAsk extends HighLowDataSeries {

    public HighLowDataSeriesBidAsk(String id, String description, TwsGraphSettings settings, long interval) {
        super(id, description, settings, interval);
    }

    /**
     * Adds a bar whose open, close and low are the value and whose high is separate.
     * @param notify whether to tell the observers of this bar at once; otherwise only the last bar of a batch does
     * @return the index of the bar
     */
    public int addPriceBar(boolean notify, boolean reversal, double value, double high, Date barDate, Date startTime,
            Date endTime, boolean complete, long offset, boolean isLastBar, boolean isToday) {
        // The item takes the series' own interval, so all bars of one series share it; startTime
        // must be non-null, because its time is read on the next line.
        HighLowDataItem item = new HighLowDataItem(false, value, high, barDate, startTime, endTime, false,
                getInterval(), offset, HighLowDataItem.ORIGIN_HMDS);
        item.setStartTime(startTime.getTime());
        // With a batch of 100 bars added with notify false, only the call whose isLastBar is true
        // passes true here.
        return add(item, reversal, complete, notify || isLastBar, isToday);
    }

    /**
     * Adds a bar whose open, close and high are the high price and whose low is separate.
     * @return the index of the bar
     */
    public int addQuoteBar(boolean notify, boolean reversal, double high, double low, Date barDate, Date startTime,
            Date endTime, boolean complete, long offset, boolean isLastBar, boolean isToday) {
        // Uses the item constructor that takes one more argument than the one addPriceBar uses;
        // the rest of the path is the same as in addPriceBar.
        HighLowDataItem item = new HighLowDataItem(false, high, low, barDate, startTime, endTime, false,
                getInterval(), offset, HighLowDataItem.ORIGIN_HMDS, 0);
        item.setStartTime(startTime.getTime());
        return add(item, reversal, complete, notify || isLastBar, isToday);
    }
}
