/*
 * Base for single-line indicators over a bar length that are drawn in a separate pane, marked as
 * oscillators, with a generic length panel.
 */
package com.ib.indicators.ma;

import com.ib.support.indicator.ChartPlacement;
import com.ib.support.indicator.IndicatorPanel;

/**
 * Base of the indicators of one line computed over a length of bars (its "avgLength" setting) and
 * drawn in a pane of their own.
 */
public abstract class SeparateMovingAvgIndicator extends MovingAvgIndicator {

	@Override
	public ChartPlacement getPlacement() {
		return(ChartPlacement.SEPARATE);
	}

	@Override
	public boolean isOscillator() {
		return(true);
	}

	@Override
	public IndicatorPanel createPanel() {
		// Subclasses replace this panel to give their own title and default length.
		return(new AvgLengthPanel("Averaged_Bars"));
	}
}
