/*
 * A two-state chart command over a text annotation. Apply copies the primary annotation into the
 * target and revert copies the secondary one. Each then repaints the context's canvas and reports
 * success.
 */
package com.ib.chart.charting;

import belvalio.chart.TwsTextAnnotation;

class AnnotationToggleOption extends AbstractModeSelector {
    final TwsTextAnnotation target;
    final TwsTextAnnotation primary;
    final TwsTextAnnotation secondary;
    final ChartContext context;

    AnnotationToggleOption(ChartContext context, TwsTextAnnotation target, TwsTextAnnotation primary, TwsTextAnnotation secondary) {
        this.context = context;
        this.target = target;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public boolean apply() {
        target.copyFrom(primary);
        // The repaint comes after the copy so the canvas shows the text just copied.
        context.getCanvas().refresh();
        return true;
    }

    @Override
    public boolean revert() {
        target.copyFrom(secondary);
        context.getCanvas().refresh();
        return true;
    }
}
