/*
 * Pointer annotation for a split whose x is the event time in milliseconds and whose arrow uses
 * the magentaBlack chart color.
 */
package com.ib.chart.charting.annotations;

import com.ib.chart.charting.ColorSelector;
import com.ib.chart.charting.plot.CandlePlot;

import cybezo.settings.ConstantChartColor;

import jutils.TradingTime;

class SplitAnnotation extends DividendPointerAnnotation implements AnnotationMarker {
    SplitAnnotation(final CandlePlot candlePlot,
            final double amount, final TradingTime ets,
            final boolean showLabel, final ColorSelector colorSelector) {
        // formatFraction formats the amount both after "S " in the label and in the tooltip, next
        // to the split-date label and the event time.
        super(candlePlot,
              "S " + DividendAnnotations.formatFraction(amount), // Split Pointer
              buildTooltip(DividendAnnotations.getStockSplitLabel(),
                           DividendAnnotations.formatFraction(amount),
                           DividendAnnotations.getSplitDateLabel(),
                           ets),
              ets.getTimeInMillis(),
              showLabel,
              colorSelector.getColor(ConstantChartColor.magentaBlack));
    }
}
