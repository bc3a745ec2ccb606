/*
 * Immutable pair of minimum size and increment, normalized at construction so the minimum is never
 * negative and the increment at least one, so the modulo and division below never see zero.
 */
package jclient.order;

/**
 * The sizes an order may have: at least the minimum size, in steps of the increment.
 */
public class SizeRules {

    private final int m_minSize;
    private final int m_increment;

    public SizeRules(int minSize, int increment) {
        m_minSize = Math.max(0, minSize);
        m_increment = Math.max(1, increment);
    }

    public int getMinSize() {
        return m_minSize;
    }

    public int getIncrement() {
        return m_increment;
    }

    /** The rules restrict sizes at all: a minimum or a step above one. */
    public boolean isActive() {
        return m_minSize > 1 || m_increment > 1;
    }

    public boolean isValidSize(int size) {
        // Example: with min 100 and increment 50, 150 passes, 125 fails the step, 50 fails the
        // minimum and 0 always fails.
        return size > 0 && size >= m_minSize && size % m_increment == 0;
    }

    /** A step of an order (for example an algo order's increment) that keeps sizes on the rules. */
    public boolean isValidIncrement(int increment) {
        return increment > 0 && increment % m_increment == 0;
    }

    /** The largest valid size not above the given one (the minimum when it is below that). */
    public double roundDown(double size) {
        double rounded = Math.floor(size / m_increment) * m_increment;
        // Example: with increment 100 and min 200, 350 becomes 300, and 150 floors to 100 and is
        // then raised to 200.
        return Math.max(rounded, m_minSize);
    }
}
