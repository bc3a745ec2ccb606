/*
 * The read side of a chart's data as its dataset bridge uses it. Series are addressed by position,
 * and items by position within a series. Most item values come in a primitive form and a Number
 * form. Change is announced through java.util.Observer, and reload, resetSeries and getBar act on
 * the data beyond reading it.
 */
package solleza.data;

import java.util.Observer;

import com.ib.support.indicator.ValueBounds;

/**
 * The data of a chart as its dataset bridge (com.ib.chart.bridge.ChartDatasetBridge) reads it:
 * its bar series with their items' values, the bounds of the domain and range, and the bar
 * slot at a time. Observers added are told when the data changes.
 */
public interface DirectionComparator {

    /**
     * Observers are of the java.util.Observer kind, the same mechanism HighLowDataSeries uses to
     * announce changes.
     */
    void addObserver(Observer observer);

    boolean isItemVisible(int series, double value);

    void reload();

    String getSeriesName(int series);

    String getSeriesLabel(int series);

    HighLowDataSeries getSeries(int series);

    SeriesDataSourceKey getSeriesItem(int series);

    /**
     * Each bound can be asked for with or without the bar interval counted in, chosen by the flag.
     */
    ValueBounds getDomainBounds(boolean includeInterval);

    double getDomainUpperBound(boolean includeInterval);

    double getDomainLowerBound(boolean includeInterval);

    /**
     * The primitive getters and their Number counterparts take the same series and item positions.
     */
    double getXValue(int series, int item);

    Number getX(int series, int item);

    double getYValue(int series, int item);

    Number getY(int series, int item);

    double getHighValue(int series, int item);

    Number getHigh(int series, int item);

    double getLowValue(int series, int item);

    Number getLow(int series, int item);

    double getOpenValue(int series, int item);

    Number getOpen(int series, int item);

    double getCloseValue(int series, int item);

    Number getClose(int series, int item);

    Number getTime(int series, int item);

    Number getVolumeAt(int series, int item);

    Number getAverage(int series, int item);

    Number getVolume(int series, int item);

    int getSeriesCount();

    int getItemCount(int series);

    long getSeriesPeriod(int series);

    Comparable getSeriesKey(int series);

    void resetSeries(int series);

    /**
     * Looks up the slot of the given series that belongs to the time.
     */
    SlotInfo getBar(long time, int series);

    double getRangeLowerBound(boolean includeInterval);

    double getRangeUpperBound(boolean includeInterval);

    ValueBounds getRangeBounds(boolean includeInterval);
}
