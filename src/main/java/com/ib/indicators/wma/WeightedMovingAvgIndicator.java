/*
 * Describes the weighted moving average to the chart: a localized display name, the short name
 * WMA, a length settings panel and WeightedMovingAvg as the calculator that computes the values.
 */
package com.ib.indicators.wma;

import com.ib.indicators.ma.AvgLengthPanel;
import com.ib.indicators.ma.MovingAvgIndicator;
import com.ib.support.indicator.IndicatorPanel;

import ji18n.Language;

/**
 * The Weighted Moving Avg of the price over the "avgLength" setting, drawn over the price chart.
 */
public class WeightedMovingAvgIndicator extends MovingAvgIndicator {

	@Override
	public String getDisplayName() {
		return(Language.get("Weighted_Moving_Avg"));
	}

	@Override
	public String getShortName() {
		return("WMA");
	}

	@Override
	public IndicatorPanel createPanel() {
		return(new AvgLengthPanel("Weighted_Moving_Avg"));
	}

	@Override
	public String getCalculatorClassName() {
		return(WeightedMovingAvg.class.getName());
	}
}
