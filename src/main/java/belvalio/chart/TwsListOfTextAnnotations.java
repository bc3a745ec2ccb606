/*
 * Lists a chart's text notes; copy() gives a new list holding the same note objects, so edits to a
 * note show through both lists.
 */
package belvalio.chart;

import java.util.ArrayList;

import jutils.pattern.Replicable;

/**
 * The text notes of a chart.
 */
public class TwsListOfTextAnnotations extends ArrayList<TwsTextAnnotation> implements Replicable<TwsListOfTextAnnotations> {
    private static final long serialVersionUID = 1L;

    /** @return a new list holding the same entries */
    @Override
    public TwsListOfTextAnnotations copy() {
        TwsListOfTextAnnotations copy = new TwsListOfTextAnnotations();
        copy.addAll(this);
        return copy;
    }
}
