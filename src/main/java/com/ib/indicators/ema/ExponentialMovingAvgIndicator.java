/*
 * Describes the EMA indicator: its display and short names, a length panel titled by the same key,
 * and ExponentialMovingAvg as the computing class.
 */
package com.ib.indicators.ema;

import com.ib.indicators.ma.AvgLengthPanel;
import com.ib.indicators.ma.MovingAvgIndicator;
import com.ib.support.indicator.IndicatorPanel;

import ji18n.Language;

/**
 * The Exponential Moving Avg of the price over the "avgLength" setting, drawn over the price chart.
 */
public class ExponentialMovingAvgIndicator extends MovingAvgIndicator {

	@Override
	public String getDisplayName() {
		return(Language.get("Exponential_Moving_Avg"));
	}

	@Override
	public String getShortName() {
		return("EMA");
	}

	@Override
	public IndicatorPanel createPanel() {
		// The panel is titled by the same language key as the display name.
		return(new AvgLengthPanel("Exponential_Moving_Avg"));
	}

	@Override
	public String getCalculatorClassName() {
		return(ExponentialMovingAvg.class.getName());
	}
}
