/*
 * The three kinds of icon passed to LegendVisitor.visitIcon along with a graph's settings.
 */
package com.ib.chart.charting.legend;

/**
 * The icons a legend shows beside a graph.
 */
public enum RelativeSubplotControl$LegendIcon {
    CONFIGURE,
    INDICATIVE_DATA,
    CALCULATED_INDEX
}
