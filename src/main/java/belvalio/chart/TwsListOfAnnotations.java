/*
 * Lists a chart's trendlines and copies the list on demand. The copy is shallow: it holds the very
 * same annotation objects, so a change to one shows in both lists.
 */
package belvalio.chart;

import java.util.ArrayList;

import jutils.pattern.Replicable;

/**
 * The trendlines of a chart.
 */
public class TwsListOfAnnotations extends ArrayList<TwsChartAnnotation> implements Replicable<TwsListOfAnnotations> {
    private static final long serialVersionUID = 1L;

    /** @return a new list holding the same entries */
    @Override
    public TwsListOfAnnotations copy() {
        TwsListOfAnnotations copy = new TwsListOfAnnotations();
        copy.addAll(this);
        return copy;
    }
}
