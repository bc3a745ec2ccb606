/*
 * Computes one Keltner band line from two values that KeltnerChannelCalculator holds, read through
 * its static accessors and shifted by a fixed factor.
 */
package com.ib.indicators.keltnerchannel;

import com.ib.indicators.basic.SignalIndicatorBase;

import jutils.ValueUtils;

/**
 * One raw Keltner band: the bar's typical price plus the factor times its range (high - low), as
 * the calculator last worked them out for the bar.
 */
class Account extends SignalIndicatorBase {
	private final KeltnerChannelCalculator calculator;
	private final double factor;

	Account(KeltnerChannelCalculator calculator, double factor) {
		this.calculator = calculator;
		this.factor = factor;
	}

	@Override
	public double computeValue(int index) {
		// The index is not used, because both values come from the calculator's current state. The
		// calculator must therefore work out this bar before computeValue is called.
		double typical = KeltnerChannelCalculator.getTypicalPrice(calculator);
		double width = KeltnerChannelCalculator.getBandWidth(calculator);
		if (!ValueUtils.isValid(typical) || !ValueUtils.isValid(width)) {
			return Double.MAX_VALUE;
		}
		// For example, typical 50, width 4 and factor 1.5 give 56.
		return typical + factor * width;
	}

	@Override
	public int getLookback() {
		// No earlier bars are read here, so nothing needs to be looked back.
		return 0;
	}
}
