/*
 * Pointer annotation built directly from a caller's label, tooltip, x position and paint, and
 * reporting true from isCustomEntity.
 */
package com.ib.chart.charting.annotations;

import com.ib.chart.charting.plot.CandlePlot;

import java.awt.Paint;

public class SimpleAnnotation extends DividendPointerAnnotation {
    public SimpleAnnotation(final CandlePlot candlePlot, final String label, final String tooltip, final double x, final boolean showLabel,
            final Paint arrowPaint) {
        super(candlePlot, label, tooltip, x, showLabel, arrowPaint);
    }

    @Override
    public boolean isCustomEntity() {
        return true;
    }

}
