/*
 * A plain mutable holder of two levels and their active flags, with no synchronization. Levels
 * start at 0 and inactive.
 */
package jclient.record;

/**
 * Two price levels marked for a position (such as a profit and a stop level), each set or not, as
 * a number of price steps.
 */
public class PositionRecord {

    /**
     * A level is kept even while inactive. setFirst and setSecond always write the level and the
     * flag together, so callers must pass both.
     */
    private int m_firstLevel;
    private int m_secondLevel;
    private boolean m_firstActive;
    private boolean m_secondActive;

    public int firstLevel() { return m_firstLevel; }
    public int secondLevel() { return m_secondLevel; }
    public boolean isFirstActive() { return m_firstActive; }
    public boolean isSecondActive() { return m_secondActive; }

    public void setFirst(int level, boolean active) {
        m_firstLevel = level;
        m_firstActive = active;
    }

    public void setSecond(int level, boolean active) {
        m_secondLevel = level;
        m_secondActive = active;
    }
}
