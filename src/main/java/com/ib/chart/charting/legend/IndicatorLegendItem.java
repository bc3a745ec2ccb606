/*
 * Show/hide icon for one legend entry. Clicking it asks the chart to toggle that entry's
 * visibility and passes a refresh task that updates this icon when run.
 */
package com.ib.chart.charting.legend;

import com.ib.chart.charting.plot.CandlePlot;

import java.lang.Runnable;

public class IndicatorLegendItem extends IconLegendItem {
	private final LegendItem item;
	private final Runnable refreshTask;

	public IndicatorLegendItem( CandlePlot plot, LegendItem itemParam, int xMin, int yMin) {
		super( plot, xMin, yMin);
		// One refresh task is created per item and reused on every toggle.
		refreshTask = new LegendRefreshTask(this);
		item = itemParam;
	}

	@Override
	public void activate() {
		getChartPlot().getChart().toggleVisibility( getChartPlot(), item.getKey(), refreshTask);
	}

	@Override
	protected String getLabelName() {
		return item.getName();
	}

	@Override
	protected boolean isShown() {
		return item.isVisible();
	}

	/**
	 * Package-level hook so LegendRefreshTask can call update on this item.
	 */
	static void refresh(IndicatorLegendItem legend) {
		legend.update();
		return;
	}
}
