/*
 * Maps share keys to lists of text annotations, supplying the value type for storage and creating
 * an empty text annotation list when the base map needs one.
 */
package belvalio.chart;

import belvalio.chart.share.SharedBaseGraphMap;

public class SharedTextAnnotationMap extends SharedBaseGraphMap<TwsListOfTextAnnotations, TwsTextAnnotation> {
    private static final Class<?>[] TYPES = { TwsListOfTextAnnotations.class };

    @Override
    public Class<?>[] getValueClasses() {
        return TYPES;
    }

    /**
     * @return a new empty list
     */
    @Override
    protected TwsListOfTextAnnotations createEmptyList() {
        return new TwsListOfTextAnnotations();
    }
}
