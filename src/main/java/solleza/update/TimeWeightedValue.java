/*
 * Plain mutable holder for a time-weighted study: the window dates, the running sum and the
 * current level, each with a getter and setter. getStart, getEnd and getSlope with their setters
 * are aliases that read and write the same fields, so either name works.
 */
package solleza.update;

import java.util.Date;

/**
 * The running state of a time-weighted study value: the window it covers (start, end), the
 * weighted sum accumulated over it, and the level held since the last change.
 */
public class TimeWeightedValue {
    private Date m_startDate;
    /**
     * Null until setEndDate or setEnd is called.
     */
    private Date m_endDate;
    /**
     * Starts at 0.0, and callers replace it through setAccumulated.
     */
    private double m_accumulated;
    /**
     * Double.MAX_VALUE marks that no level has been set yet, so readers must test for it before
     * using the level in a sum.
     */
    private double m_level = Double.MAX_VALUE;

    /** @param startDate the start of the window; null while it has not started */
    public TimeWeightedValue(Date startDate) {
        m_startDate = startDate;
    }

    public Date getStartDate() {
        return m_startDate;
    }

    public void setStartDate(Date startDate) {
        m_startDate = startDate;
    }

    public Date getEndDate() {
        return m_endDate;
    }

    public void setEndDate(Date endDate) {
        m_endDate = endDate;
    }

    /** @return the start of the window: the same as getStartDate */
    public Date getStart() {
        return getStartDate();
    }

    /** Sets the start of the window: the same as setStartDate. */
    public void setStart(Date startDate) {
        setStartDate(startDate);
    }

    /** @return the end of the window: the same as getEndDate */
    public Date getEnd() {
        return getEndDate();
    }

    /** Sets the end of the window: the same as setEndDate. */
    public void setEnd(Date endDate) {
        setEndDate(endDate);
    }

    public double getAccumulated() {
        return m_accumulated;
    }

    public void setAccumulated(double accumulated) {
        m_accumulated = accumulated;
    }

    /** @return the level held since the last change; Double.MAX_VALUE before any */
    public double getLevel() {
        return m_level;
    }

    public void setLevel(double level) {
        m_level = level;
    }

    /** @return the value held since the last change, which the time adds to the sum: the level */
    public double getSlope() {
        // An alias: setting the slope sets the level, and the other way round.
        return getLevel();
    }

    public void setSlope(double slope) {
        setLevel(slope);
    }

    @Override
    public String toString() {
        return "TimeWeightedValue " + m_startDate + "-" + m_endDate + " acc=" + m_accumulated + " level=" + m_level;
    }
}
