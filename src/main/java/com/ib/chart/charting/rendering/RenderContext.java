/*
 * Gives a renderer access to the chart's tooltip manager and its selected state.
 */
package com.ib.chart.charting.rendering;

import com.ib.chart.charting.tooltip.TooltipManager;

/**
 * What a renderer of a chart reads from the chart it draws: its tooltips, and whether it is selected.
 */
public interface RenderContext {
    TooltipManager getTooltipManager();

    boolean isSelected();
}
