/*
 * A value object that keys moving-average data by period. equals and hashCode depend only on the
 * period, so the keys work in hash maps.
 */
package jcolumn;

import java.io.Serializable;

/**
 * The key of a moving-average column: the number of periods the average is taken over. Two keys
 * with the same period are equal, so one subscription serves every column of that period.
 */
public final class MovingAverageKey implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int m_period;

    public MovingAverageKey(int period) {
        m_period = period;
    }

    public int getPeriod() {
        return m_period;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MovingAverageKey && ((MovingAverageKey) o).m_period == m_period;
    }

    @Override
    public int hashCode() {
        // The period itself is the hash, which keeps it consistent with equals.
        return m_period;
    }

    @Override
    public String toString() {
        // For example, period 20 gives "MA20".
        return "MA" + m_period;
    }
}
