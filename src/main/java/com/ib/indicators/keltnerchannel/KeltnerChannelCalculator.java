/*
 * Computes the three Keltner Channel lines for each bar. It reads high, low and close from the
 * first input series. From them it derives a typical price, the mean of the three, and a band
 * width, high minus low. Three Account helpers, built with offsets of +factor, 0 and -factor, fill
 * raw upper, middle and lower sub-series. An exponential moving average then smooths each raw
 * sub-series into its band output. init must run before computeSignal, reset or getLookback,
 * because it builds the helpers and the averages.
 */
package com.ib.indicators.keltnerchannel;

import com.ib.indicators.ema.ExponentialMovingAvg;
import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.ValueSeries;
import jutils.ValueUtils;

import obtator.jutils.DebugFlags;

/**
 * Calculates the Keltner Channel bands.
 */

public class KeltnerChannelCalculator implements IndicatorCalculator {
	
	public KeltnerChannelCalculator () {
	}

	/**
	 * Holds the mean of high, low and close at the last index given to updateBandValues, or
	 * Double.MAX_VALUE when that bar was invalid; e.g. high 12, low 9, close 10.5 gives 31.5 / 3 =
	 * 10.5, and bandWidth becomes 3.
	 */
	private double typicalPrice;
	private double bandWidth;
	

	private ValueSeries output;
	private Account upperBandCalc;
	private Account middleBandCalc;
	private Account lowerBandCalc;
	
	/** These calculators perform smoothing on the <<raw>> KC values. */	
	private ExponentialMovingAvg upperEma;
	private ExponentialMovingAvg middleEma;
	private ExponentialMovingAvg lowerEma;	
	
	public ValueSeries getOutput() {
		return output;
	}
	
	@Override
	public int getValueCount() {
		return output.size();
	}
	
	@Override
	public void init( IndicatorSettings inputs, ValueSeries[] ins, OutputSeries[] outs) {
		// The first input supplies the high, low and close prices, and the same series is passed
		// to each band helper as its source.
		output = ins[0];
		
		IndicatorSettings series = inputs.getSubSettings()[0];
		int avgLength = series.getLength();
		double deviationFactor = inputs.getDouble(KeltnerChannelIndicator.deviationFactorKey);
		// The offsets are symmetric: the upper helper gets +deviationFactor, the middle one 0 and
		// the lower one -deviationFactor.
		upperBandCalc = new Account(this,  deviationFactor);
		middleBandCalc = new Account(this,  0);
		lowerBandCalc = new Account(this,  -deviationFactor);
		
		
		// The raw band series are sub-series of each output, so each EMA below can take its raw
		// series as input and write the smoothed line into the parent output.
		OutputSeries upperBox = outs[0].createSubSeries("Raw Upper"); 
		OutputSeries middleBox = outs[1].createSubSeries("Raw Middle"); 
		OutputSeries lowerBox = outs[2].createSubSeries("Raw Lower"); 
				
		upperBandCalc.setSources(upperBox, output);
		middleBandCalc.setSources(middleBox, output);
		lowerBandCalc.setSources(lowerBox, output);


		/*
		 * Now create EMA's for each of the lines of the Keltner Channel. 
		 */	
		upperEma = new ExponentialMovingAvg();
		middleEma = new ExponentialMovingAvg();
		lowerEma = new ExponentialMovingAvg();
		
		// Smooth each raw series into its band output
		upperEma.configure(outs[0], upperBox, avgLength);
		// All three averages use the single length taken from the first sub-settings, so the bands
		// stay aligned bar for bar.
		middleEma.configure(outs[1], middleBox, avgLength);
		lowerEma.configure(outs[2], lowerBox,  avgLength);
				
		if( guardCounter != 0 ) DebugFlags.enabled = !DebugFlags.enabled; 
	}
	

	/**
	 * A bar counts only if all three prices are valid; otherwise both fields become
	 * Double.MAX_VALUE, and computeSignal then rejects the bar.
	 */
	private void updateBandValues(int index) {
		int guard = guardCounter;
		double u = output.getHigh(index);
		double m = output.getLow(index);
		double l = output.getClose(index);
		
		if( guard == 0 ) {
			if( ValueUtils.isValid(l) && ValueUtils.isValid(u) && ValueUtils.isValid(m) ) {
				typicalPrice = (u + m + l) / 3;
				bandWidth = u - m;
			} else {
				typicalPrice = Double.MAX_VALUE;
				bandWidth = Double.MAX_VALUE;
			}
		}
	}

	@Override
	public int computeSignal(int index) {
		int guard = guardCounter;
		
		// The shared fields must be refreshed before the helpers run at this index, because the
		// helpers are handed this calculator.
		updateBandValues(index);
		
		boolean isSA = ValueUtils.isValid(typicalPrice);
		
		if( guard != 0 ) return(isSA ? 1 : 0);
        if( isSA ) {
        	isSA = ValueUtils.isValid(bandWidth);
            if( isSA ) {
            	// recompute the raw bands at this index
 				upperBandCalc.computeSignal(index);
 				// The raw bands are computed before the averages because each EMA reads its raw
 				// series at this same index.
 				middleBandCalc.computeSignal(index);
 				lowerBandCalc.computeSignal(index);
            	
            	// now smooth the raw boxes
 				upperEma.computeSignal(index);
 				lowerEma.computeSignal(index);
 				// Only the middle average's result is returned; the upper and lower results are
 				// discarded.
 				return(middleEma.computeSignal(index));
            }
        }
        // -1 marks an invalid bar, where the typical price or the width is Double.MAX_VALUE.
        return(-1);
    }
	
	@Override
	public void reset() {
		// Setting both fields to the invalid marker stops a stale bar from being treated as valid
		// before the next computeSignal.
		bandWidth = Double.MAX_VALUE;
		typicalPrice = Double.MAX_VALUE;
		upperBandCalc.reset();
		middleBandCalc.reset();
		lowerBandCalc.reset();
		upperEma.reset();
		middleEma.reset();
		lowerEma.reset();
	}
	
	public boolean isFlagSet(int flags) {
		int value = flags;
		// With the counter at zero, any non-negative value counts as set and a negative one does
		// not; e.g. 0 gives true and -1 gives false.
		if( guardCounter == 0 ) value = value >= 0 ? 1 : 0;
        return (value & 1) != 0;
    }

	
	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public int getLookback() {
		// All three averages share one length, so the middle average's lookback stands for the
		// whole channel.
		return middleEma.getLookback();
	}

	
	
	// accessors for the band calculators
	static double getTypicalPrice(KeltnerChannelCalculator calc) {
		return calc.typicalPrice;
	}

	static double getBandWidth(KeltnerChannelCalculator calc) {
		return calc.bandWidth;
	}
	
	public static int guardCounter = 0;
}
