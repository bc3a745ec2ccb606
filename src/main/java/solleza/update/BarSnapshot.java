/*
 * Keeps one moment of a study updater's current bar as values that cannot change, for the updaters
 * to turn into a chart item. Every field is set once in the constructor and read back through a
 * getter, and some getters are named differently from their fields.
 */
package solleza.update;

/**
 * The values of a study updater's current bar at one moment (StudyUpdater.snapshot): its high,
 * low, open and close, its volume, the rule's default value, its weighted average price and its
 * value traded, and whether the updater is ready.
 */
public final class BarSnapshot {

    /**
     * Read back through getTime.
     */
    private final boolean m_flag;
    private final double m_high;
    private final double m_low;
    private final double m_open;
    private final double m_close;
    private final double m_volume;
    /**
     * Read back through getCompactVolume.
     */
    private final double m_defaultValue;
    private final double m_wap;
    /**
     * Read back through getBarCount.
     */
    private final double m_turnover;
    private final boolean m_ready;

    /**
     * The 2nd and 3rd arguments are named as the callers name them: StudyUpdater.snapshot
     * passes computeMin (the rule's getMaximum, the larger slot) as low and computeMax as high, and
     * TwsHighLowUpdate hands getLow() on as HighLowDataItem's high, getHigh() as its low.
     */
    public BarSnapshot(boolean flag, double low, double high, double open, double close, double volume,
            double defaultValue, double wap, double turnover, boolean ready) {
        // Each value is stored under the parameter's name, so m_high holds whatever the caller
        // passed third and m_low whatever it passed second.
        m_flag = flag;
        m_high = high;
        m_low = low;
        m_open = open;
        m_close = close;
        m_volume = volume;
        m_defaultValue = defaultValue;
        m_wap = wap;
        m_turnover = turnover;
        m_ready = ready;
    }

    /**
     * @return the flag the snapshot was taken with (the updater's enabled state); the updaters
     *         pass it on as the new bar's empty flag
     */
    public boolean getTime() {
        return m_flag;
    }

    public double getHigh() {
        return m_high;
    }

    public double getLow() {
        return m_low;
    }

    public double getOpen() {
        return m_open;
    }

    public double getClose() {
        return m_close;
    }

    public double getVolume() {
        return m_volume;
    }

    /** @return the rule's default value, which a compact bar keeps in place of its volume */
    public double getCompactVolume() {
        return m_defaultValue;
    }

    public double getWap() {
        return m_wap;
    }

    /** @return the value traded in the bar (price times size, summed) */
    public double getBarCount() {
        return m_turnover;
    }

    /**
     * @return Integer.MAX_VALUE: a bar built from live updates has no sequence number of the farm,
     *         which is how HighLowDataItem marks an item without one (resetRank)
     */
    public int getSequence() {
        return Integer.MAX_VALUE;
    }

    public boolean isReady() {
        return m_ready;
    }
}
