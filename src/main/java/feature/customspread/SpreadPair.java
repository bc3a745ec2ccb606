/*
 * Holds two doubles in the order given; getAsk and getFirst return the first, getBid and getSecond
 * the second, and toString shows one formatted number when both are equal and both joined by " / "
 * otherwise.
 */
package feature.customspread;

/** Two values of a spread (bid side and ask side). */
public class SpreadPair {
    private final double m_first;
    private final double m_second;

    public SpreadPair(double first, double second) {
        m_first = first;
        m_second = second;
    }

    public double getFirst() {
        return m_first;
    }

    public double getSecond() {
        return m_second;
    }

    /** The ask side: SpreadCalculator puts the ask (Stock value 5) first. */
    public double getAsk() {
        return m_first;
    }

    public double getBid() {
        return m_second;
    }

    public strictfp double getSpread() {
        // Absolute difference, so the order does not matter: 10.5 and 10.25 give 0.25 either way
        // round.
        return Math.abs(m_first - m_second);
    }

    @Override
    public String toString() {
        return m_first == m_second ? TokenRenderer.format(m_first)
            : TokenRenderer.format(m_first) + " / " + TokenRenderer.format(m_second);
    }
}
