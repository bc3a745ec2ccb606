/*
 * Holds a single test that decides, from a chart event, whether a chart takes part.
 */
package com.ib.chart.gui;

/**
 * Decides whether a chart of a window takes part in an operation.
 */
public interface ChartPredicate {
    boolean test(ChartEvent event);
}
