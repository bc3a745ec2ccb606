/*
 * Read and write access to one chart series. Items are read by index (getItem, getTime, getValue,
 * getVolume) or located by time. indexOf needs an item at exactly that time, while findIndex
 * accepts any time inside an item's interval, so a time between two item starts gives -1 from one
 * and an index from the other. Values are appended with addValue, ideally between
 * setEventsEnabled(false) and setEventsEnabled(true) so listeners are not told of every value.
 */
package cybezo.data.series;

import belvalio.chart.TwsGraphSettings;

import java.util.Date;

import solleza.data.DataNoticeInfo;
import solleza.data.HighLowDataItem;

/**
 * The items of one chart series in time order, with lookups by time and by index.
 */
public interface SeriesItems {
    /** @return the id the series is known by in its chart */
    String getId();

    /** @return the settings of the graph the series belongs to */
    TwsGraphSettings getSettings();

    int size();

    int getItemCount();

    HighLowDataItem getItem(int index);

    /** @return the time of the item at the index */
    long getTime(int index);

    double getValue(int index);

    /** @return the value of the item before any adjustment of the series */
    double getOriginalValue(int index);

    double getVolume(int index);

    /** @return the index of the item at the time, or -1 */
    int indexOf(long time);

    /** @return the index of the item covering the time, or -1 */
    int findIndex(long time);

    /** @return the time of the item covering the time */
    long findTime(long time);

    /** @return the time of the point drawn for the time */
    long getPointTime(long time);

    /** @return the time of the item after the one covering the time */
    long getNextTime(long time);

    /** @return the length of one item in milliseconds */
    long getInterval();

    /** @return the largest value of the series, which decides the unit values are shown in */
    double getUnit();

    void clear();

    /** Starts the series over, as it was when created. */
    void resetSeries();

    /**
     * Appends one value at the given time; while events are on, each call may notify the series'
     * listeners.
     */
    void addValue(boolean reversal, Date time, double value);

    /** Shows the notice instead of data; null removes it. */
    void setNotice(DataNoticeInfo notice);

    /** Turns the change events of the series off while many values are added, and on again. */
    void setEventsEnabled(boolean enabled);
}
