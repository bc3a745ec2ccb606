/*
 * Runnable that refreshes one IndicatorLegendItem by calling its update through the static refresh
 * hook.
 */
package com.ib.chart.charting.legend;

/** Simple function object */
class LegendRefreshTask implements Runnable {
	final IndicatorLegendItem legend;

	LegendRefreshTask(IndicatorLegendItem legendParam) {
		legend = legendParam;
	}

	@Override
	public void run() {
		IndicatorLegendItem.refresh(legend);
	}

}
