/*
 * Predicate over series items. It returns true for null items and for items without settings, and
 * otherwise reflects whether the graph settings are excluded.
 */
package com.ib.chart.charting;

import cybezo.data.series.SeriesItems;
import belvalio.chart.TwsGraphSettings;

import jutils.pattern.functor.UnaryFunction;

final class LiquidHoursFilter implements UnaryFunction<SeriesItems, Boolean> {
    @Override
    public Boolean apply(SeriesItems items) {
        boolean flag = ChartContext.flag;
        SeriesItems current = items;
        boolean result;
        if (!flag) {
            if (current == null) {
                result = true;
                return result;
            }

            current = items;
        }

        TwsGraphSettings settings = current.getSettings();
        if (!flag) {
            if (settings == null) {
                result = true;
                return result;
            }

            settings = items.getSettings();
        }

        // With ChartContext.flag clear the value is inverted, so an excluded series maps to false
        // and any other series to true.
        result = settings.isExcluded();
        if (!flag) {
            if (result) {
                result = false;
            } else {
                result = true;
            }
        }

        return result;
    }
}
