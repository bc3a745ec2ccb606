/*
 * Holds up to four calculator values for one time. Double.MAX_VALUE marks a missing value, and the
 * record counts as eligible for plotting as soon as any one value is present.
 */
package solleza.calculators;

import solleza.data.AbstractEligible;

/**
 * The values a calculator gives for one time: up to four, each Double.MAX_VALUE when absent.
 */
public class PriceRecord extends AbstractEligible {
    private final long m_time;
    private final double m_first;
    private final double m_second;
    private final double m_third;
    private final double m_fourth;

    public PriceRecord(long time, double first, double second, double third, double fourth) {
        m_time = time;
        m_first = first;
        m_second = second;
        m_third = third;
        m_fourth = fourth;
    }

    public long getTime() {
        return m_time;
    }

    public double getFirstValue() {
        return m_first;
    }

    public double getSecondValue() {
        return m_second;
    }

    public double getThirdValue() {
        return m_third;
    }

    public double getFourthValue() {
        return m_fourth;
    }

    /** @return true when the record holds at least one value */
    public boolean isValid() {
        // One present value is enough. For example, a record of MAX, MAX, 5.0, MAX is valid, and
        // only a record with all four MAX is not. A NaN is not equal to MAX, so it counts as a
        // value.
        return m_first != Double.MAX_VALUE || m_second != Double.MAX_VALUE || m_third != Double.MAX_VALUE
                || m_fourth != Double.MAX_VALUE;
    }

    /** @return true when there is something to plot: the record holds a value */
    @Override
    public boolean isEligible() {
        // Eligibility follows validity exactly. The same single-value rule decides whether the
        // record is plotted.
        return isValid();
    }

    @Override
    public String toString() {
        return "PriceRecord " + m_time + " " + m_first + " " + m_second + " " + m_third + " " + m_fourth;
    }
}
