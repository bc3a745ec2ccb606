/*
 * A mutable bar whose high and low reads can be overridden by display limits. Double.MAX_VALUE in
 * a limit means no limit is set. The real high and low stay stored under the limits and show again
 * after refresh. Open and close are never limited.
 */
package solleza.data;

import java.util.Date;

/**
 * The open, high, low and close of one bar at its time. A bar drawn for the chart can be limited
 * to a display high and low (a spike clipped to the allowed deviation); while such a limit is set
 * the bar reads it as its high or low and counts as flagged.
 */
public class HighLowBar implements Cloneable {
    private Date m_date;
    private double m_open;
    private double m_high;
    private double m_low;
    private double m_close;
    /**
     * Both limits start unset, so a new bar reads its own high and low and is not flagged.
     */
    private double m_displayHigh = Double.MAX_VALUE;
    private double m_displayLow = Double.MAX_VALUE;

    public HighLowBar(Date date) {
        m_date = date;
    }

    public Date getDate() {
        return m_date;
    }

    public void setDate(Date date) {
        m_date = date;
    }

    public double getOpen() {
        return m_open;
    }

    public void setOpen(double open) {
        m_open = open;
    }

    public double getClose() {
        return m_close;
    }

    public void setClose(double close) {
        m_close = close;
    }

    /** @return the display high when one is set, else the bar's high */
    public double getHigh() {
        // For example, with a high of 105 and a display high of 102 this returns 102. After
        // refresh it returns 105 again.
        return m_displayHigh != Double.MAX_VALUE ? m_displayHigh : m_high;
    }

    /**
     * This sets the real high. While a display high is set, getHigh keeps returning the limit, so
     * the new value only shows after refresh.
     */
    public void setHigh(double high) {
        m_high = high;
    }

    /** @return the display low when one is set, else the bar's low */
    public double getLow() {
        return m_displayLow != Double.MAX_VALUE ? m_displayLow : m_low;
    }

    public void setLow(double low) {
        m_low = low;
    }

    public void setDisplayHigh(double displayHigh) {
        // Passing Double.MAX_VALUE clears just this limit, the same as refresh does for both.
        m_displayHigh = displayHigh;
    }

    public void setDisplayLow(double displayLow) {
        m_displayLow = displayLow;
    }

    /** @return true while the bar is drawn limited to a display high or low */
    public boolean isFlagged() {
        // Either limit is enough. A bar clipped only at the low is flagged too.
        return m_displayHigh != Double.MAX_VALUE || m_displayLow != Double.MAX_VALUE;
    }

    /** @return true while the bar is drawn with its high limited */
    public boolean isHighFlagged() {
        return m_displayHigh != Double.MAX_VALUE;
    }

    /** @return true while the bar is drawn with its low limited */
    public boolean isLowFlagged() {
        return m_displayLow != Double.MAX_VALUE;
    }

    /** Drops the display limits, so the bar shows its own high and low again. */
    public void refresh() {
        m_displayHigh = Double.MAX_VALUE;
        m_displayLow = Double.MAX_VALUE;
    }

    public boolean isRising() {
        // Rising and falling compare the stored open and close, which limits never touch. A bar
        // whose close equals its open is neither.
        return m_close > m_open;
    }

    public boolean isFalling() {
        return m_close < m_open;
    }

    @Override
    public Object clone() {
        try {
            // The copy shares nothing mutable with the original. The doubles are copied by
            // super.clone, and the date gets its own Date, so changing one bar's date leaves the
            // other's alone.
            HighLowBar copy = (HighLowBar) super.clone();
            copy.m_date = m_date == null ? null : (Date) m_date.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone does not throw here.
            throw new AssertionError(e);
        }
    }
}
