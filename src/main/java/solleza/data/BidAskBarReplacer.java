/*
 * Turns a bar into a point on a price series. When HighLowDataItem.sessionMode is 0 and the series
 * is a HighLowDataSeriesBidAsk, the bar's high and average are scaled and added as a price bar.
 * Any other series falls back to ScaledBarReplacer's scaled plain bar. In other modes nothing is
 * added.
 */
package solleza.data;

import solleza.freechartbridge.ChartSeries;
import solleza.xml.Bar;

import java.util.Date;

import belvalio.Settings;
import belvalio.chart.BarReplacementData;

/**
 * Replaces a bar with a bid/ask bar when the series supports it, otherwise with a scaled plain bar.
 */
final class BidAskBarReplacer extends ScaledBarReplacer {
    BidAskBarReplacer() {
        super(null);
    }
    
    @Override
    protected int replaceBar(Settings settings, Bar bar, 
            HighLowDataSeries pricesSeries, ChartSeries volumeSeries, Date barDate, 
            long historicalTime, long startTime, long endTime, 
            boolean isLastBar, boolean isToday, BarReplacementData barData) {
        if (HighLowDataItem.sessionMode==0) {
        if (pricesSeries instanceof HighLowDataSeriesBidAsk) {
            double scaleFactor = computeScale(settings, pricesSeries);
            final double high = bar.getHigh() * scaleFactor;
            final double average = bar.getAverage() * scaleFactor;
            final boolean isComplete = bar.isComplete();
            // The span starts at the bar's own start time, not at startTime, and the offset is
            // startTime minus historicalTime; with historicalTime 1000 and startTime 1600 it is
            // 600.
            return ((HighLowDataSeriesBidAsk) pricesSeries)
                    .addPriceBar(true, bar.isReversal(), average, high, barDate, new Date(
                            bar.getStartTime()), new Date(endTime), isComplete,
                            startTime - historicalTime, isLastBar, isToday);
        } else {
            return super.replaceBar(settings, bar, pricesSeries, volumeSeries, barDate, 
		    historicalTime, startTime, endTime, isLastBar, isToday, barData);
        }
        }
        // Outside mode 0 neither series is touched; the result is 1 for a bid/ask series and 0
        // otherwise.
        return pricesSeries instanceof HighLowDataSeriesBidAsk ? 1 : 0;
    }
}
