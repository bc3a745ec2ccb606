package belvalio.chart;

import java.util.ArrayList;

/**
 * The axis markers of a chart.
 */
public class TwsListOfMarkers extends ArrayList<TwsAxisMarker> {
    private static final long serialVersionUID = 1L;

    public void clearMarkers() {
        clear();
    }
}
