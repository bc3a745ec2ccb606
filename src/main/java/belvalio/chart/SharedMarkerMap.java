/*
 * Maps share keys to lists of axis markers, supplying the value type for storage and creating an
 * empty marker list when the base map needs one.
 */
package belvalio.chart;

import belvalio.chart.share.SharedBaseGraphMap;

public class SharedMarkerMap extends SharedBaseGraphMap<TwsListOfMarkers, TwsAxisMarker> {
    private static final Class<?>[] TYPES = { TwsListOfMarkers.class };

    @Override
    public Class<?>[] getValueClasses() {
        return TYPES;
    }

    /**
     * @return a new empty list
     */
    @Override
    protected TwsListOfMarkers createEmptyList() {
        return new TwsListOfMarkers();
    }
}
