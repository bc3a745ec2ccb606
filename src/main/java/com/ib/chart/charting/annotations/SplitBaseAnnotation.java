/*
 * Pointer annotation whose label is "S0 " joined to the raw amount, so 0.5 gives "S0 0.5", with
 * the magentaBlack arrow color.
 */
package com.ib.chart.charting.annotations;

import com.ib.chart.charting.ColorSelector;
import com.ib.chart.charting.plot.CandlePlot;

import cybezo.settings.ConstantChartColor;

import jutils.TradingTime;

class SplitBaseAnnotation extends DividendPointerAnnotation implements AnnotationMarker {
    SplitBaseAnnotation(final CandlePlot candlePlot,
            final double amount, final TradingTime ets,
            final boolean showLabel, final ColorSelector colorSelector) {
        // The tooltip pairs the unformatted Double.toString amount with the spin-off labels and
        // the event time.
        super(candlePlot,
              "S0 " + amount,
              buildTooltip(DividendAnnotations.getSpinOffLabel(),
                           Double.toString(amount),
                           DividendAnnotations.getSpinOffDateLabel(),
                           ets),
              ets.getTimeInMillis(),
              showLabel,
              colorSelector.getColor(ConstantChartColor.magentaBlack));
    }
}
