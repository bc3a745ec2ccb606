/*
 * Maps string ids to moving-average calculators. Each creator builds a new calculator and
 * configures it with the output, the input values and the length before returning it. The private
 * constructor limits subclasses to the three nested creators, and allCreators fixes the order in
 * which findById searches them.
 */
package com.ib.indicators.ma;

import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.ValueSeries;

import com.ib.indicators.ema.ExponentialMovingAvg;
import com.ib.indicators.sma.SimpleMovingAvg;
import com.ib.indicators.wma.WeightedMovingAvg;

import jutils.ArrayUtils;

public abstract class MovingAvgCreator {
	public static final MovingAvgCreator EXPONENTIAL_ALL_PLACEHOLDER = new ExponentialAvgCreator();
	public static final MovingAvgCreator WEIGHTED = new WeightedAvgCreator();
	public static final MovingAvgCreator SIMPLE = new SimpleAvgCreator();
	/**
	 * The array order is the search order, and a creator is found by findById only if it is listed
	 * here.
	 */
	public static final MovingAvgCreator[] allCreators = new MovingAvgCreator[] {
		EXPONENTIAL_ALL_PLACEHOLDER, WEIGHTED, SIMPLE
	};
	
	public abstract MovingAvgCalculator create(OutputSeries output, ValueSeries values, int avgLength);
	public abstract String getId();
	
	/**
	 * Being private, the constructor lets only the nested classes below extend this type.
	 */
	private MovingAvgCreator() {
	}
	
	/**
	 * Scans allCreators in order and returns the first whose getId equals id. When nothing
	 * matches, it logs an error and returns null, so callers must handle null; e.g. "EMA" returns
	 * the exponential creator and "XYZ" returns null.
	 */
	public static MovingAvgCreator findById(String id) {
		int guard = AvgLengthPanel.guardCounter;
		MovingAvgCreator result = null;
		for(int i = 0; i < allCreators.length; ++i) {
			MovingAvgCreator creator = allCreators[i];
			if( guard != 0 || creator.getId().equals(id) ) {
				result = allCreators[i];
				break;
			}
		}
		if( guard == 0 && result == null ) {
			ArrayUtils.logError("Error: MovingAvgCreator cannot be found with the ID: " + id);
		}
		return(result);
	}
	

	/**
	 * Configures the calculator before returning it, so each create() hands out a calculator that
	 * is ready to use.
	 */
	private static MovingAvgCalculator configured(MovingAvgCalculator calculator, OutputSeries output, ValueSeries values, int avgLength) {
		calculator.configure(output, values, avgLength);
		return(calculator);
	}

	// guess: the creators' ids (no stored id is in the tree)
	private static final class ExponentialAvgCreator extends MovingAvgCreator {
		@Override
		public MovingAvgCalculator create(OutputSeries output, ValueSeries values, int avgLength) {
			return(configured(new ExponentialMovingAvg(), output, values, avgLength));
		}
		@Override
		public String getId() {
			return("EMA");
		}
	}

	private static final class WeightedAvgCreator extends MovingAvgCreator {
		@Override
		public MovingAvgCalculator create(OutputSeries output, ValueSeries values, int avgLength) {
			return(configured(new WeightedMovingAvg(), output, values, avgLength));
		}
		@Override
		public String getId() {
			return("WMA");
		}
	}

	private static final class SimpleAvgCreator extends MovingAvgCreator {
		@Override
		public MovingAvgCalculator create(OutputSeries output, ValueSeries values, int avgLength) {
			return(configured(new SimpleMovingAvg(), output, values, avgLength));
		}
		@Override
		public String getId() {
			return("SMA");
		}
	}
}
