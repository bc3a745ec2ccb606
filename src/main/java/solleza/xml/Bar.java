/*
 * Holds one bar whose prices are kept as the server's text and parsed on each read, with a missing
 * price reading as Double.MAX_VALUE. copy makes an independent bar, aggregate folds a later bar of
 * the same period into this one, and applyAdjustment rescales the prices. The inherited copyFrom
 * and addAllFrom carry the base fields along in copy and aggregate.
 */
package solleza.xml;

/**
 * One bar of a result set: open, high, low and close as the server writes them, volume, trade
 * count, average prices, and the times of the bar and of its last update.
 */
public class Bar extends AdjustedEvent implements Comparable<Bar>, Combinable<Bar> {
    private String m_open;
    private String m_high;
    private String m_low;
    private String m_close;
    private double m_volume;
    private int m_count;
    private double m_wap;
    private double m_average;
    private double m_timeAvg;
    private long m_endTime;
    private long m_updateTime;
    private long m_previousUpdateTime;
    private long m_initTimePeriod;
    private boolean m_gaps;
    private boolean m_complete;
    private boolean m_reversal;

    private static double parse(String text) {
        // Null means the server sent no price. Text that is not a number makes Double.parseDouble
        // throw NumberFormatException.
        return text == null ? Double.MAX_VALUE : Double.parseDouble(text);
    }

    public double getOpen() {
        return parse(m_open);
    }

    public double getHigh() {
        return parse(m_high);
    }

    public double getLow() {
        return parse(m_low);
    }

    public double getClose() {
        return parse(m_close);
    }

    /** @return the high as the server wrote it */
    public String getHighText() {
        return m_high;
    }

    /** @return the low as the server wrote it */
    public String getLowText() {
        return m_low;
    }

    public double getVolume() {
        return m_volume;
    }

    /** @return the number of trades in the bar */
    public int getCount() {
        return m_count;
    }

    /** @return the volume weighted average price */
    public double getWap() {
        return m_wap;
    }

    public double getAverage() {
        return m_average;
    }

    public double getAveragePrice() {
        return m_average;
    }

    /** @return the time weighted average price */
    public double getTimeAvg() {
        return m_timeAvg;
    }

    /** @return the start of the bar; the same as its time */
    public long getStartTime() {
        return getTime();
    }

    /** @return the start of the bar in GMT milliseconds; the same as its time */
    public long getGmtTime() {
        return getTime();
    }

    /** @return the time of the bar, for the log */
    public long k() {
        return getTime();
    }

    public long getEndTime() {
        return m_endTime;
    }

    public long getUpdateTime() {
        return m_updateTime;
    }

    public long getPreviousUpdateTime() {
        return m_previousUpdateTime;
    }

    /** @return the length of the period the bar was first built from, in milliseconds */
    public long getInitTimePeriod() {
        return m_initTimePeriod;
    }

    /** @return true when the bar's period has stretches without data */
    public boolean hasGaps() {
        return m_gaps;
    }

    /** @return true when the bar's period is over */
    public boolean isComplete() {
        return m_complete;
    }

    public boolean isReversal() {
        return m_reversal;
    }

    /** @return true for a bar the server marked as having no trades */
    public boolean isEmpty() {
        return isEmptyFlag();
    }

    /** @return a copy of the bar with copies of its period and corporate actions */
    public Bar copy() {
        // copyFrom copies the inherited fields first. The price strings are immutable, so sharing
        // them does not tie the copy to later changes here.
        Bar result = new Bar();
        result.copyFrom(this);
        result.m_open = m_open;
        result.m_high = m_high;
        result.m_low = m_low;
        result.m_close = m_close;
        result.m_volume = m_volume;
        result.m_count = m_count;
        result.m_wap = m_wap;
        result.m_average = m_average;
        result.m_timeAvg = m_timeAvg;
        result.m_endTime = m_endTime;
        result.m_updateTime = m_updateTime;
        result.m_previousUpdateTime = m_previousUpdateTime;
        result.m_initTimePeriod = m_initTimePeriod;
        result.m_gaps = m_gaps;
        result.m_complete = m_complete;
        result.m_reversal = m_reversal;
        return result;
    }

    /**
     * Merges a later bar of the same period into this one: high and low widen, the close and the
     * end and update times are the later bar's, volume and trade count add up, and the averages
     * are weighted by volume.
     */
    public void aggregate(Bar later) {
        // A later high of Double.MAX_VALUE means there is none, so it is skipped. The null test is
        // needed because a missing own high reads as MAX_VALUE, which no later price could exceed.
        if (later.getHigh() != Double.MAX_VALUE && (m_high == null || later.getHigh() > getHigh())) {
            m_high = later.m_high;
        }
        // A missing later low is skipped, and a missing own low is taken from the later bar.
        if (later.getLow() != Double.MAX_VALUE && (m_low == null || later.getLow() < getLow())) {
            m_low = later.m_low;
        }
        // The open stays the first one known, and is taken from the later bar only when this bar
        // has none.
        if (m_open == null) {
            m_open = later.m_open;
        }
        m_close = later.m_close;
        double volume = m_volume + later.m_volume;
        // For example, volume 100 at wap 10 merged with 300 at wap 12 gives (1000 + 3600) / 400 =
        // 11.5. When both volumes are 0, the averages keep their old values and there is no
        // division by zero.
        if (volume > 0) {
            m_wap = (m_wap * m_volume + later.m_wap * later.m_volume) / volume;
            m_average = (m_average * m_volume + later.m_average * later.m_volume) / volume;
        }
        m_volume = volume;
        m_count += later.m_count;
        m_endTime = Math.max(m_endTime, later.m_endTime);
        // Saved before the update time moves, so it keeps the update time this bar had before the
        // merge.
        m_previousUpdateTime = m_updateTime;
        m_updateTime = Math.max(m_updateTime, later.m_updateTime);
        m_gaps |= later.m_gaps;
        // Taken from the later bar, not combined: a complete bar merged with an incomplete later
        // one becomes incomplete.
        m_complete = later.m_complete;
        addAllFrom(later);
    }

    /** Takes in a later bar of the same period: the same as aggregate. */
    @Override
    public void combine(Bar later) {
        aggregate(later);
    }

    /** Orders bars by time. */
    @Override
    public int compareTo(Bar other) {
        // Uses Long.compare instead of subtraction, so times far apart cannot overflow the int
        // result.
        return Long.compare(getTime(), other.getTime());
    }

    /** Multiplies the prices by the adjustment factor of a corporate action. */
    @Override
    protected void applyAdjustment(double adjustment) {
        // Volume and trade count are not scaled. A price text of 20 with factor 0.5 becomes 10.0,
        // which is the text of the double.
        m_open = scaled(m_open, adjustment);
        m_high = scaled(m_high, adjustment);
        m_low = scaled(m_low, adjustment);
        m_close = scaled(m_close, adjustment);
        m_wap *= adjustment;
        m_average *= adjustment;
        m_timeAvg *= adjustment;
    }

    private static String scaled(String price, double adjustment) {
        // Keeps null as null, so a missing price stays missing after the adjustment.
        return price == null ? null : String.valueOf(Double.parseDouble(price) * adjustment);
    }

    @Override
    public String toString() {
        return "Bar " + getTime() + " o=" + m_open + " h=" + m_high + " l=" + m_low + " c=" + m_close + " v=" + m_volume;
    }
}
