/*
 * Maps share keys to lists of chart annotations, supplying the value type for storage and creating
 * an empty annotation list when the base map needs one.
 */
package belvalio.chart;

import belvalio.chart.share.SharedBaseGraphMap;

public class SharedAnnotationMap extends SharedBaseGraphMap<TwsListOfAnnotations, TwsChartAnnotation> {
    private static final Class<?>[] TYPES = { TwsListOfAnnotations.class };

    @Override
    public Class<?>[] getValueClasses() {
        return TYPES;
    }

    /**
     * @return a new empty list
     */
    @Override
    protected TwsListOfAnnotations createEmptyList() {
        return new TwsListOfAnnotations();
    }
}
