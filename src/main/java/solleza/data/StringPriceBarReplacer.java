/*
 * Works like BidAskBarReplacer, but reads its two prices from text. In mode 0, for a
 * HighLowDataSeriesBidAsk, it parses the bar's low and high text, scales both and adds them as a
 * quote bar. Other series get ScaledBarReplacer's plain bar. In other modes nothing is added, and
 * the result is 1 for a bid/ask series and 0 otherwise.
 */
package solleza.data;

import solleza.freechartbridge.ChartSeries;
import solleza.xml.Bar;

import java.util.Date;

import belvalio.Settings;
import belvalio.chart.BarReplacementData;

/**
 * Like BidAskBarReplacer, but reads the two prices from the bar's text values.
 */
final class StringPriceBarReplacer extends ScaledBarReplacer {
    StringPriceBarReplacer() {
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
            // Text that is not a number makes Double.parseDouble throw NumberFormatException out
            // of this method, and null text throws NullPointerException.
            final double low = Double.parseDouble(bar.getLowText()) * scaleFactor;
            final double high = Double.parseDouble(bar.getHighText()) * scaleFactor;
            final boolean isComplete = bar.isComplete();
            // High is passed before low, and the span starts at the bar's own start time rather
            // than at startTime.
            return ((HighLowDataSeriesBidAsk) pricesSeries)
			.addQuoteBar(true, bar.isReversal(), high, low, barDate, new Date(bar
                            .getStartTime()), new Date(endTime), isComplete, startTime
				   - historicalTime, isLastBar, isToday);
        }
        return super.replaceBar(settings, bar, pricesSeries, volumeSeries, barDate, 
		historicalTime, startTime, endTime, isLastBar, isToday, barData);
        }
        return pricesSeries instanceof HighLowDataSeriesBidAsk ? 1 : 0;
    }
}
