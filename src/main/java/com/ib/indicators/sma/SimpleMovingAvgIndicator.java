/*
 * Describes the simple moving average to the chart: a localized display name, the short name SMA,
 * a length settings panel and SimpleMovingAvg as the calculator that computes the values.
 */
package com.ib.indicators.sma;

import com.ib.indicators.ma.AvgLengthPanel;
import com.ib.indicators.ma.MovingAvgIndicator;
import com.ib.support.indicator.IndicatorPanel;

import ji18n.Language;

/**
 * The Simple Moving Avg of the price over the "avgLength" setting, drawn over the price chart.
 */
public class SimpleMovingAvgIndicator extends MovingAvgIndicator {

	@Override
	public String getDisplayName() {
		return(Language.get("Simple_Moving_Avg"));
	}

	@Override
	public String getShortName() {
		return("SMA");
	}

	@Override
	public IndicatorPanel createPanel() {
		return(new AvgLengthPanel("Simple_Moving_Avg"));
	}

	@Override
	public String getCalculatorClassName() {
		return(SimpleMovingAvg.class.getName());
	}
}
