/*
 * Pointer annotation whose label is "R0 " joined to the raw amount by string concatenation, so 2.0
 * gives "R0 2.0", with the magentaBlack arrow color.
 */
package com.ib.chart.charting.annotations;

import com.ib.chart.charting.ColorSelector;
import com.ib.chart.charting.plot.CandlePlot;

import cybezo.settings.ConstantChartColor;

import jutils.TradingTime;

class RightsAnnotation extends DividendPointerAnnotation implements AnnotationMarker {
    RightsAnnotation(final CandlePlot candlePlot,
            final double amount, final TradingTime ets,
            final boolean showLabel, final ColorSelector colorSelector) {
        // The tooltip uses Double.toString rather than formatFraction, so it shows the same
        // unformatted digits as the label.
        super(candlePlot,
              "R0 " + amount,
              buildTooltip(DividendAnnotations.getRightsOfferLabel(),
                           Double.toString(amount),
                           DividendAnnotations.getRightsOfferDateLabel(),
                           ets),
              ets.getTimeInMillis(),
              showLabel,
              colorSelector.getColor(ConstantChartColor.magentaBlack));
    }
}
