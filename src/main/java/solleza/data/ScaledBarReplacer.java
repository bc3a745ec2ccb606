/*
 * Replaces plain bars by multiplying open, high, low, close and average by computeScale and adding
 * them with addBar. BidAskBarReplacer and StringPriceBarReplacer fall back to it for series that
 * are not bid/ask series. The package constructor's argument is ignored and it only delegates to
 * the private one, so subclasses call super(null).
 */
package solleza.data;

import solleza.freechartbridge.ChartSeries;
import solleza.xml.Bar;

import java.util.Date;

import belvalio.Settings;
import belvalio.chart.BarReplacementData;

/**
 * Replaces a bar with a plain bar whose values are scaled by the series factor.
 */
class ScaledBarReplacer extends BarReplacer {    
    private ScaledBarReplacer() {
        super(null);
    }

    @Override
    protected int replaceBar(Settings settings, Bar bar, 
            HighLowDataSeries pricesSeries, ChartSeries volumeSeries, Date barDate, 
            long historicalTime, long startTime, long endTime, 
            boolean isLastBar, boolean isToday, BarReplacementData barData) {
        double scaleFactor = computeScale(settings, pricesSeries);
        final double sessionOpen = bar.getOpen() * scaleFactor;
        final double sessionHigh = bar.getHigh() * scaleFactor;
        final double sessionLow = bar.getLow() * scaleFactor;
        final double sessionClose = bar.getClose() * scaleFactor;
        final double average = bar.getAverage() * scaleFactor;
        final boolean isComplete = bar.isComplete();
        // The offset argument is startTime minus historicalTime; with startTime 5000 and
        // historicalTime 2000 it is 3000.
        return pricesSeries.addBar(bar.isReversal(), sessionLow, sessionHigh, sessionOpen,
                sessionClose, average, barDate, new Date(startTime), new Date(endTime),
                isComplete, 0, startTime-historicalTime, isLastBar, isToday);
    }

    ScaledBarReplacer(BarReplacerAccess access) {
        this();
    }
}
