/*
 * The base for user drawings. It keeps a last-used counter and one anchor point in data
 * coordinates, and leaves isHorizontal to each subclass.
 */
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

    /** The data point the drawing is at: a time and a price. */
    private double m_x;
    private double m_y;

    public double getX() {
        return m_x;
    }

    public double getY() {
        return m_y;
    }

    /** Moves the drawing to the data point. */
    public void moveTo(double x, double y) {
        // Both coordinates are set in one call, so the anchor never pairs an old time with a new
        // price.
        m_x = x;
        m_y = y;
    }

    /** @return true for a drawing along a price level, which is dragged up and down */
    public abstract boolean isHorizontal();
}
