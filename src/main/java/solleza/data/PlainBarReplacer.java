/*
 * Adds a bar to the price series with its open, high, low and close scaled by computeScale, plus
 * the bar's volume and trade count, through addBarWithVolume. The bar's span comes from the
 * startTime and endTime arguments, and volumeSeries and barData are not used.
 */
package solleza.data;

import solleza.freechartbridge.ChartSeries;
import solleza.xml.Bar;

import java.util.Date;

import belvalio.Settings;
import belvalio.chart.BarReplacementData;

/**
 * Replaces a bar with a plain bar that also carries the trade count and the volume.
 */
final class PlainBarReplacer extends BarReplacer {
    PlainBarReplacer() {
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
        final boolean isComplete = bar.isComplete();
        final double volume = bar.getVolume();
        final int tradeCount = bar.getCount();
        // The constant 1.0 and the repeated scaled open fill the extra slots, and the offset is 0,
        // whereas ScaledBarReplacer passes startTime minus historicalTime.
        return pricesSeries.addBarWithVolume(bar.isReversal(), sessionLow, sessionHigh, sessionOpen,
                sessionClose, 1.0, tradeCount, sessionOpen, volume, barDate,
                new Date(startTime), new Date(endTime), isComplete, 0, isLastBar, isToday);
	}
}
