package com.ib.chart.charting.gui;

/**
 * The panel a chart is viewed in, as the chart's menus ask it for the tool in use.
 */
public interface ChartViewer {

    /** The interaction (select, zoom or pan tool) the mouse drives now. */
    ChartInteraction getInteraction();
}
