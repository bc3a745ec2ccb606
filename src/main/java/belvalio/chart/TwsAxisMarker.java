/*
 * An axis marker whose direction decides isHorizontal. Only HORIZONTAL counts, so a marker with no
 * direction set is not horizontal.
 */
package belvalio.chart;

/**
 * A line the user put across a chart at a price level or a time.
 */
public class TwsAxisMarker extends TwsChartMarker {
    private TwsMarkerDirection m_direction;

    public TwsAxisMarker() {
    }

    public TwsMarkerDirection getDirection() {
        return m_direction;
    }

    @Override
    public boolean isHorizontal() {
        return m_direction == TwsMarkerDirection.HORIZONTAL;
    }
}
