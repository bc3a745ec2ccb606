/*
 * Keeps the bars of one graph, in start-time order. Historical bars come in through addBar or
 * addBarWithVolume. Both reach add, which finds the bar's place, replaces a bar of the same start
 * and tells the observers once a batch ends. Live updates go through updateBar, which either opens
 * a bar at the end or merges into the last one. The bar list and the completeness of the last bar
 * are shared state guarded by the series' lock. The close time is read without the lock.
 */
package solleza.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;

import belvalio.chart.TwsGraphSettings;

import solleza.misc.GraphSource;
import solleza.update.GraphUpdate;
import solleza.update.SymbolStamp;

/**
 * The bars of one graph of a chart, kept in time order: bars from the historical-data server are
 * added, live updates change the last bar or open a new one. Observers are told when a batch of
 * bars is complete or a live update asks for it.
 */
public class HighLowDataSeries extends Observable implements GraphSource, SymbolStamp {

    private final String m_id;
    private final String m_description;
    private final TwsGraphSettings m_settings;
    private final long m_interval;
    /**
     * Guarded by the series' lock. Every method that reads or writes the list is synchronized or
     * goes through one that is.
     */
    private final List<HighLowDataItem> m_items = new ArrayList<>();
    /**
     * Applies only to the last bar. It starts true, add sets it when the added bar ends up last,
     * and updateBar sets it on every update.
     */
    private boolean m_lastComplete = true;
    /**
     * Volatile, so an updater on another thread sees the close without taking the series' lock.
     */
    private volatile long m_closedTime;
    private final SeriesStyle m_style = new SeriesStyle();

    /**
     * @param interval the length of one bar in milliseconds
     */
    public HighLowDataSeries(String id, String description, TwsGraphSettings settings, long interval) {
        m_id = id;
        m_description = description;
        m_settings = settings;
        m_interval = interval;
    }

    public String getId() {
        return m_id;
    }

    /** @return how the series is drawn (its line pattern, whether it is highlighted) */
    public SeriesStyle getStyle() {
        return m_style;
    }

    public String getDescription() {
        return m_description;
    }

    @Override
    public TwsGraphSettings getGraphSettings() {
        return m_settings;
    }

    /** @return the symbol of the graph's contract, or the series' description */
    @Override
    public String getSymbol() {
        // The contract's symbol is used when the settings and their contract both exist. Otherwise
        // the description stands in.
        return m_settings != null && m_settings.getContract() != null ? m_settings.getContract().getSymbol() : m_description;
    }

    /**
     * @return when the series was closed; 0 while it is open (an updater whose source has a
     *         positive stamp stops)
     */
    @Override
    public long getTimestamp() {
        return m_closedTime;
    }

    /** Closes the series: its live updaters stop at their next update. */
    public void close() {
        m_closedTime = System.currentTimeMillis();
    }

    /** @return the length of one bar in milliseconds */
    public long getInterval() {
        return m_interval;
    }

    public synchronized int size() {
        return m_items.size();
    }

    public int getItemCount() {
        // Same value as size, under the same lock.
        return size();
    }

    public synchronized HighLowDataItem getItem(int index) {
        return m_items.get(index);
    }

    /** @return the latest bar, or null while there is none */
    public synchronized HighLowDataItem getLastItem() {
        return m_items.isEmpty() ? null : m_items.get(m_items.size() - 1);
    }

    /** @return whether the bar's period is over: every bar but the last, and the last once complete */
    public synchronized boolean isComplete(HighLowDataItem item) {
        // The comparison is by identity. Any bar that is not the current last one, including one
        // that is not in the series at all, counts as complete.
        return item != getLastItem() || m_lastComplete;
    }

    /** @return the largest high of the series, which decides the unit values are shown in */
    public synchronized double getUnit() {
        // The search starts at 0 and skips empty bars and missing highs. An empty series, or one
        // with no usable high, gives 0. Absolute values are taken, so highs of -3 and 2 give 3.
        double max = 0;
        for (HighLowDataItem item : m_items) {
            if (!item.isEmpty() && item.getHigh() != Double.MAX_VALUE) {
                max = Math.max(max, Math.abs(item.getHigh()));
            }
        }
        return max;
    }

    /** @return the start time of the bar covering the time, or -1 when no bar covers it */
    public synchronized long valueAt(long time) {
        int index = indexCovering(time);
        // The time is mapped to the start time of the covering bar, not to the bar's index.
        return index < 0 ? -1L : m_items.get(index).getStartTime();
    }

    /**
     * Adds a bar with its volume and trade count; the multiplier turns price times volume into the
     * value traded.
     * @return the index of the bar
     */
    public int addBarWithVolume(boolean reversal, double low, double high, double open, double close, double multiplier,
            int count, double wap, double volume, Date barDate, Date startTime, Date endTime, boolean complete,
            int origin, boolean isLastBar, boolean isToday) {
        // The value traded is wap times volume times multiplier. For example, a wap of 10, volume
        // of 100 and multiplier of 100 give 100000. The offset passed is 0.
        HighLowDataItem item = new HighLowDataItem(false, open, close, high, low, volume, count, wap,
                wap * volume * multiplier, barDate, startTime, endTime, false, m_interval, 0, origin);
        // The start time is set from the bar's start date, which is the time add orders and
        // matches bars by.
        item.setStartTime(startTime.getTime());
        return add(item, reversal, complete, isLastBar, isToday);
    }

    /**
     * Adds a bar with its average price; the offset is how far the bar's start lies after the time
     * the query was made for, in milliseconds.
     * @return the index of the bar
     */
    public int addBar(boolean reversal, double low, double high, double open, double close, double average,
            Date barDate, Date startTime, Date endTime, boolean complete, int origin, long offset,
            boolean isLastBar, boolean isToday) {
        HighLowDataItem item = new HighLowDataItem(false, open, close, high, low, average, barDate, startTime,
                endTime, false, m_interval, offset, origin, m_interval);
        // The start time is set from the bar's start date, which is the time add orders and
        // matches bars by.
        item.setStartTime(startTime.getTime());
        return add(item, reversal, complete, isLastBar, isToday);
    }

    /**
     * Applies a live update for the period from..to: a start update, or one past the last bar,
     * opens a new bar for the period; others widen the last bar's high and low and set its close
     * (replace sets all four). An end update completes the bar.
     * The 4th price is the high: BidAskUpdate2 passes BarSnapshot.getLow() there, which holds the
     * updater's larger value (see BarSnapshot's constructor).
     * @return the index of the bar changed
     */
    public synchronized int updateBar(boolean empty, double open, double close, double high, double low, Date from,
            int mode, Date to, boolean hasGaps, int origin, boolean notify, boolean replace) {
        HighLowDataItem last = getLastItem();
        long time = from.getTime();
        int index;
        // A new bar is opened when there is no bar yet, when the mode is a start, or when the
        // update lies at or after the last bar's end. For example, with a last bar covering 10:00
        // to 10:05, an update at 10:05 opens a bar, while one at 10:03 merges. A new bar is always
        // appended at the end, without the ordering search add makes.
        if (last == null || mode == GraphUpdate.TYPE_START || time >= last.getEndTime()) {
            HighLowDataItem item = new HighLowDataItem(empty, open, close, high, low, from, new Date(time), to,
                    hasGaps, m_interval, 0, origin);
            item.setStartTime(time);
            m_items.add(item);
            index = m_items.size() - 1;
        } else {
            index = m_items.size() - 1;
            if (replace) {
                last.setBarValues(open, close, high, low);
            } else {
                // A merge keeps the open, widens the range and takes the new close. For example, a
                // last bar with high 105 and low 100 that merges an update with high 107, low 101
                // and close 106 becomes high 107, low 100, close 106.
                last.setBarValues(last.getOpen(), close, Math.max(last.getHigh(), high), Math.min(last.getLow(), low));
            }
            last.setUpdateTime(time);
            last.setUpdated(true);
        }
        // Only an end update marks the last bar complete. Any other mode, including one that
        // merges into a completed bar, reopens it.
        m_lastComplete = mode == GraphUpdate.TYPE_END;
        // With notify false the change is made silently, and observers learn of it only at a later
        // notification.
        if (notify) {
            fireChanged();
        }
        return index;
    }

    /**
     * Puts the bar in time order (a bar of the same time is replaced); bars that come newest first
     * (reversal) are placed searching from the front. The last bar of a batch tells the
     * observers.
     */
    protected synchronized int add(HighLowDataItem item, boolean reversal, boolean complete, boolean isLastBar,
            boolean isToday) {
        item.setFresh(isToday);
        long time = item.getStartTime();
        int index;
        // With reversal, the search stops at the first bar starting at or after the time. Without
        // it, the search stops just after the last bar starting at or before the time.
        if (reversal) {
            index = 0;
            while (index < m_items.size() && m_items.get(index).getStartTime() < time) {
                index++;
            }
        } else {
            index = m_items.size();
            while (index > 0 && m_items.get(index - 1).getStartTime() > time) {
                index--;
            }
        }
        // The two checks cover both search directions. For example, with starts 100, 200 and 300,
        // adding 200 stops at position 2 when searching from the back, finds 200 one place earlier
        // and replaces it there, returning 1. Adding 250 finds no equal start and is inserted at
        // position 2.
        if (index < m_items.size() && m_items.get(index).getStartTime() == time) {
            m_items.set(index, item);
        } else if (index > 0 && m_items.get(index - 1).getStartTime() == time) {
            m_items.set(--index, item);
        } else {
            m_items.add(index, item);
        }
        // The last bar's completeness changes only when the added bar ends up last. A bar placed
        // earlier leaves it as it was.
        if (item == getLastItem()) {
            m_lastComplete = complete;
        }
        // Only the last bar of a batch notifies, so observers are called once per batch rather
        // than once per bar.
        if (isLastBar) {
            fireChanged();
        }
        return index;
    }

    private int indexCovering(long time) {
        // The search runs from the newest bar. The first bar starting at or before the time
        // decides the result, and if the time lies past that bar's end, earlier bars are not
        // checked.
        for (int i = m_items.size() - 1; i >= 0; i--) {
            HighLowDataItem item = m_items.get(i);
            if (item.getStartTime() <= time) {
                // A bar whose end is not after its start is taken to last one interval. For
                // example, a start of 1000 with an interval of 60000 covers times 1000 through
                // 60999.
                long end = item.getEndTime() > item.getStartTime() ? item.getEndTime() : item.getStartTime() + m_interval;
                return time < end ? i : -1;
            }
        }
        return -1;
    }

    /** Tells the observers that the bars changed. */
    protected void fireChanged() {
        // Observable.notifyObservers does nothing unless the changed flag is set first. When
        // called from add or updateBar, the observers run on the calling thread while the series'
        // lock is held.
        setChanged();
        notifyObservers();
    }

    @Override
    public String toString() {
        return m_id + " " + m_description;
    }
}
