/*
 * Lists a chart's axis markers, with a shallow copy, a reset that sets each marker's last-used
 * value to 0, and a clear.
 */
package belvalio.chart;

import java.util.ArrayList;

import jutils.pattern.Replicable;

/**
 * The axis markers of a chart.
 */
public class TwsListOfMarkers extends ArrayList<TwsAxisMarker> implements Replicable<TwsListOfMarkers> {
    private static final long serialVersionUID = 1L;

    /** @return a new list holding the same entries */
    @Override
    public TwsListOfMarkers copy() {
        // The copy has its own list but the same marker objects, so resetMarkers on either list
        // resets the markers of both.
        TwsListOfMarkers copy = new TwsListOfMarkers();
        copy.addAll(this);
        return copy;
    }

    /** Takes every marker back to unused. */
    public void resetMarkers() {
        for (TwsAxisMarker marker : this) {
            marker.setLastUsed(0);
        }
    }

    public void clearMarkers() {
        clear();
    }
}
