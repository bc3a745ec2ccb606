/*
 * Holds a snapshot of a DividendPointerAnnotation's rotation anchor, text anchor, rotation angle
 * and xOffset; save copies the four values out and restore writes them back.
 */
package com.ib.chart.charting.annotations;

import jutils.pattern.StateSaver;

import org.jfree.ui.TextAnchor;

public class AnnotationStateMemento implements StateSaver<DividendPointerAnnotation> {
    private TextAnchor rotationAnchor;
    private TextAnchor textAnchor;
    private double rotationAngle;
    private double xOffset;

    @Override
    public void restore(DividendPointerAnnotation ref) {
        ref.setRotationAnchor(this.rotationAnchor);
        ref.setTextAnchor(this.textAnchor);
        ref.setRotationAngle(this.rotationAngle);
        ref.setXOffset(this.xOffset);
    }

    @Override
    public void save(DividendPointerAnnotation ref) {
        this.rotationAnchor = ref.getRotationAnchor();
        this.rotationAngle = ref.getRotationAngle();
        this.textAnchor = ref.getTextAnchor();
        this.xOffset = ref.getXOffset();
    }
}
