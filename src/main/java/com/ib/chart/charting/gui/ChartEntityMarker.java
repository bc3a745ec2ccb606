package com.ib.chart.charting.gui;

/**
 * Marks the chart entities that belong to the chart's own items (annotations).
 */
public interface ChartEntityMarker {
}
