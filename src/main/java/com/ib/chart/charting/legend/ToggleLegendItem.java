/*
 * Icon that expands or collapses the chart. Its shown state is the chart's expanded flag, so it
 * offers hide while expanded and labels itself with the expanded text.
 */
package com.ib.chart.charting.legend;

import com.ib.chart.charting.plot.CandlePlot;

import trader.common.tag.LabelKeys;

/** Toggle on/off */
class ToggleLegendItem extends IconLegendItem {
	final Account owner;

	ToggleLegendItem(Account ownerParam, CandlePlot chartPlot, int xMin, int yMin) {
		super( chartPlot, xMin, yMin);
		owner = ownerParam;
	}

	@Override
	public void activate() {
		getChartPlot().getChart().toggleExpanded();
	}

	@Override
	protected boolean isShown() {
		return getChartPlot().getChart().isExpanded();
	}

	@Override
	protected String getLabelName() {
		return LabelKeys.EXPANDED.getText();
	}
}
