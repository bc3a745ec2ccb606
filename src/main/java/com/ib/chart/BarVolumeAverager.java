/*
 * Folds the bar events of one or more data responses into a running total volume and a
 * volume-weighted average price, and ignores every other kind of event. onDataResponse can run
 * several times before onComplete, and the two private fields carry the totals between those
 * calls. On completion the totals are stored as a CutoffFilter in the host's cache under the
 * context's key, and they are passed to any time-and-sales receiver that was waiting for that
 * context. Query errors and general errors are ignored.
 */
package com.ib.chart;

import feature.timesales.TimeSalesReceiver;

import solleza.xml.Bar;
import solleza.xml.Event;
import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.ResultSet;

import java.util.Date;

import jutils.ArrayUtils;

/**
 * Accumulates the total volume and the volume-weighted average price of the received bars.
 */
class BarVolumeAverager implements DataResponseListener
{
    /**
     * Supplies the cache, the pending receivers and the refresher that are used in onComplete.
     */
    final RuntimeFlags host;

    /**
     * Sum of the volumes of every bar seen so far, including bars whose price was skipped.
     */
    private long totalVolume;

    /**
     * Volume-weighted mean of the valid bar prices so far; it stays 0.0 until a bar with a valid
     * price and positive volume arrives.
     */
    private double averagePrice;

    BarVolumeAverager(RuntimeFlags host)
    {
        this.host = host;
        this.totalVolume = 0L;
        this.averagePrice = 0.0;
    }

    public void onDataResponse(Query request, ResultSet data)
    {
        ArrayUtils.log("onDataResponse " + request + ": " + data);
        for (Event event1 : data.getEvents())
        {
            if (!(event1 instanceof Bar))
            {
                continue;
            }
            Bar event = (Bar) event1;
            ArrayUtils.log("-" + event.getOpen() + " " + event.getClose() + " " + event.getAveragePrice() + " " + event.getVolume()
                    + " " + new Date(event.getTime()));
            // The cast drops any fractional part of the bar's volume.
            long tot = (long) event.getVolume();
            if (ArrayUtils.isValid(event.getAveragePrice()) && tot > 0L)
            {
                // This updates the weighted mean in place. For example, 100 shares at 10.0 and
                // then a bar of 50 at 13.0 give (100*10.0 + 13.0*50) / 150 = 11.0.
                averagePrice = (totalVolume * averagePrice + event.getAveragePrice() * tot) / (totalVolume + tot);
            }
            totalVolume += tot;
        }
    }

    public void onQueryError(ChartContext info, Query request, QueryError error)
    {
    }

    public void onComplete(ChartContext info)
    {
        // When no bar had a usable price, the average is still 0.0, and Double.MAX_VALUE is cached
        // and delivered instead.
        if (averagePrice == 0.0)
        {
            averagePrice = Double.MAX_VALUE;
        }
        // Removing the receiver means it is notified at most once per context.
        TimeSalesReceiver times = RuntimeFlags.getPending(host).remove(info);
        if (info.getKey() != null)
        {
            RuntimeFlags.getCache(host).put(info.getKey(), new CutoffFilter(totalVolume, averagePrice));
        }
        // refresh after every 100 cached entries
        int size = RuntimeFlags.getCache(host).size();
        // The refresh fires each time the cache size lands on a multiple of 100, such as 100 or
        // 200. The size is checked even when nothing was put.
        if (size > 0 && size % 100 == 0)
        {
            RuntimeFlags.getRefresher(host).refresh(RuntimeFlags.getPeriodicAction(host));
        }
        if (times != null)
        {
            times.receive(totalVolume, averagePrice);
        }
    }

    public void onError(ChartContext info, QueryError error, String message)
    {
    }
}
