/*
 * A holder class that cannot be instantiated. Its only content is the nested enum naming the drawn
 * parts of the annotation.
 */
package com.ib.chart.charting.annotations;

/**
 * Annotation pointing at a time on the x axis with an arrow and a label.
 */
public final class XAxisArrowAnnotation {
    private XAxisArrowAnnotation() {
    }

    /** A drawn part of the annotation whose bounds can be asked (AnnotationBoundsCalculator). */
    public enum AnnotationElement {
        TEXT,
        ARROW // guess: the comments name elements other than TEXT, without bounds
    }
}
