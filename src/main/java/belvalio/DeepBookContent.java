/*
 * Holds a level count that uses Integer.MAX_VALUE as the not-set marker. isEmpty tests for that
 * marker, and the class has no setter of its own.
 */
package belvalio;

/**
 * Saved state of a market depth window: the number of depth levels shown.
 */
public class DeepBookContent extends RestrictedWindowContent {
    /** Integer.MAX_VALUE while no level count is saved. */
    private int m_levels = Integer.MAX_VALUE;

    public int getLevels() {
        return m_levels;
    }

    @Override
    public boolean isEmpty() {
        // A stored count equal to Integer.MAX_VALUE also reads as empty.
        return m_levels == Integer.MAX_VALUE;
    }

    @Override
    public String toString() {
        return "DeepBookContent: m_levels [" + m_levels + "] " + super.toString();
    }
}
