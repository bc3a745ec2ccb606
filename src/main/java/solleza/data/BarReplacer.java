/*
 * The base for the ways a bar from the historical-data server is placed into a price series. Each
 * subclass implements the replacement for its kind of series. They share the scale computation,
 * which multiplies a spread's prices unless the settings ask otherwise.
 */
package solleza.data;

import java.util.Date;

import belvalio.Settings;
import belvalio.chart.BarReplacementData;
import belvalio.chart.TwsGraphSettings;

import optionmodel.ScaleFactors;

import solleza.freechartbridge.ChartSeries;
import solleza.xml.Bar;

/**
 * Puts a bar received from the historical-data server into a price series, in place of the bar
 * of that time, each kind of series in its own way.
 */
abstract class BarReplacer {

    /** The access argument is ignored; subclasses reach this with super(null). */
    protected BarReplacer(BarReplacerAccess access) {
    }

    /**
     * @return what the series' add method returned: the index of the bar in the series
     */
    protected abstract int replaceBar(Settings settings, Bar bar,
            HighLowDataSeries pricesSeries, ChartSeries volumeSeries, Date barDate,
            long historicalTime, long startTime, long endTime,
            boolean isLastBar, boolean isToday, BarReplacementData barData);

    /**
     * The factor the bar's prices are multiplied by: a spread's prices are scaled unless the
     * settings ask for unscaled spreads, as TickHandler.computeScale does for a chart series.
     */
    protected double computeScale(Settings settings, HighLowDataSeries series) {
        // A series without graph settings is treated as not a spread and keeps a scale of 1.
        TwsGraphSettings graphSettings = series.getGraphSettings();
        if (graphSettings == null || !graphSettings.getSpreadSettings().isSpread()) {
            return 1.0d;
        }
        // For example, a spread series gives ScaleFactors.SPREAD_SCALE when unscaled spreads are
        // off, and 1 when they are on. A non-spread series always gives 1.
        return settings.useUnscaledSpreads() ? 1.0d : ScaleFactors.SPREAD_SCALE;
    }
}
