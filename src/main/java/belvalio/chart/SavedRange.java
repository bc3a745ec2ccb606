/*
 * A plain holder for a chart's zoom range start and end. The no-argument constructor and the
 * setters let the range be filled in one field at a time.
 */
package belvalio.chart;

import jxmlable.DontObfuscate;

/**
 * A zoomed-in time range of a chart, in milliseconds.
 */
public class SavedRange implements DontObfuscate {
    private double m_start;
    private double m_end;

    /** Used when the range is read from the settings file. */
    public SavedRange() {
    }

    public SavedRange(double start, double end) {
        m_start = start;
        m_end = end;
    }

    public double getStart() {
        return m_start;
    }

    public void setStart(double start) {
        m_start = start;
    }

    public double getEnd() {
        return m_end;
    }

    public void setEnd(double end) {
        m_end = end;
    }

    @Override
    public String toString() {
        // Rounding keeps the text short: a range from 1.6 to 10.4 prints as SavedRange 2-10.
        return "SavedRange " + Math.round(m_start) + "-" + Math.round(m_end);
    }
}
