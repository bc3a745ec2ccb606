package belvalio.chart;

import jxmlable.DontObfuscate;

/**
 * Something the user drew on a chart (an axis marker, a trendline...), saved with the chart and
 * shared by share key.
 */
public abstract class TwsChartMarker implements DontObfuscate {
    /** When the drawing was last used, as the share code counts time; old unused ones are dropped. */
    private int m_lastUsed;

    public int getLastUsed() {
        return m_lastUsed;
    }

    public void setLastUsed(int lastUsed) {
        m_lastUsed = lastUsed;
    }

    /** @return true for a drawing along a price level, which is dragged up and down */
    public abstract boolean isHorizontal();
}
