/*
 * Pointer annotation for a dividend event whose x is the event time in milliseconds and whose
 * arrow uses the magentaBlack chart color.
 */
package com.ib.chart.charting.annotations;

import com.ib.chart.charting.ColorSelector;
import com.ib.chart.charting.plot.CandlePlot;

import cybezo.settings.ConstantChartColor;

import jutils.TradingTime;

class DividendAnnotation extends DividendPointerAnnotation implements AnnotationMarker {
    DividendAnnotation(final CandlePlot candlePlot,
            final double amount, final TradingTime ets,
            final boolean showLabel, final ColorSelector colorSelector) {
        // The amount goes through formatFraction twice: once after "D " in the label and once for
        // the tooltip, next to the split-date label and the event time.
        super(candlePlot,
              "D " + DividendAnnotations.formatFraction(amount),
              buildTooltip(DividendAnnotations.getStockDividendLabel(),
                           DividendAnnotations.formatFraction(amount),
                           DividendAnnotations.getSplitDateLabel(),
                           ets),
              ets.getTimeInMillis(),
              showLabel,
              colorSelector.getColor(ConstantChartColor.magentaBlack));
    }
}
