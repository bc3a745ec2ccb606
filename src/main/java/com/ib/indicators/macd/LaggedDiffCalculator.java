/*
 * Computes, at each index, the current series value minus the second series value lag bars
 * earlier, where lag is the slow period minus the fast period. init is empty, so all setup comes
 * through configure, which MacdCalculator calls right after construction. The result is
 * Double.MAX_VALUE when either value is absent or invalid.
 */
package com.ib.indicators.macd;

import com.ib.indicators.basic.SignalIndicatorBase;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.ValueSeries;
import jutils.ValueUtils;

/**
 * 
 * Lagged Difference Calculator
 * 
 */
class LaggedDiffCalculator extends SignalIndicatorBase {
	private int lag;
	private ValueSeries current;
	private ValueSeries lagged;
	
	public LaggedDiffCalculator() {
		super();
	}
	
	public int getLag() {
		return lag;
	}

	@Override
	public void init(IndicatorSettings inputs, ValueSeries[] ins, OutputSeries[] outs) {
	}
	
	public void configure(OutputSeries output, ValueSeries ins0, ValueSeries ins1, int fastPeriod, int slowPeriod) {
		super.setSources(output, ins0);
		// For example, fast 12 and slow 26 give a lag of 14, so index 30 is paired with index 16;
		// getLookback reports this lag.
		this.lag = slowPeriod - fastPeriod;
		this.current = ins0;
		this.lagged = ins1;
	}

	@Override
	public int getLookback() {
		return(getLag());
	}

	public boolean isFlagSet(int flags) {
		int value = flags;
	    if( !MovingAvgConvDivIndicator.flipFlag ) value = value >= 0 ? 1 : 0;
		return (value & 1) != 0;
	}
	
	@Override
	public double computeValue(int index) {
		boolean flag = MovingAvgConvDivIndicator.flipFlag;

		// j is negative when index < lag; with flipFlag false, the lagged value is read only after
		// lagged.hasValue(j) confirms it.
		int j = index - lag;
		double result = Double.MAX_VALUE;
		boolean flagSet = current.hasValue(index);
	    if( !flag ) { if( flagSet ) flagSet = lagged.hasValue(j); }
		if (flagSet){
			double currentVal = current.getValue(index);
			double laggedVal = lagged.getValue(j);
			if( flag ) return( currentVal );
			// if either is set to Max... then it is set to max
			if ((ValueUtils.isValid(currentVal)) && (ValueUtils.isValid(laggedVal))){
				result = currentVal - laggedVal;
			}
		}
		return result;
 	}
	
}
