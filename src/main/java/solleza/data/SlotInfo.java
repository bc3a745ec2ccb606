/*
 * Pairs a bar's index in its series with the bar itself; both are set once in the constructor and
 * only read afterwards.
 */
package solleza.data;

/**
 * The bar slot of a series at a time: the index of the bar covering the time, and that bar.
 */
public class SlotInfo {

    private final int m_index;
    private final HighLowDataItem m_item;

    public SlotInfo(int index, HighLowDataItem item) {
        m_index = index;
        m_item = item;
    }

    /** @return the index of the bar in its series */
    public int getIndex() {
        return m_index;
    }

    /** @return the bar covering the time */
    public HighLowDataItem getItem() {
        return m_item;
    }
}
