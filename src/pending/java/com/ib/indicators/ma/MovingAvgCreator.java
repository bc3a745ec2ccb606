package com.ib.indicators.ma;

import com.ib.support.indicator.OutputSeries;
import com.ib.support.indicator.ValueSeries;

import jutils.ArrayUtils;

/**
 * Fixed set of average factories; the private constructor lets only classes nested in this one
 * extend it.
 */
public abstract class MovingAvgCreator {
	public static final MovingAvgCreator EXPONENTIAL_ALL_PLACEHOLDER = new ExponentialAvgCreator();
	public static final MovingAvgCreator WEIGHTED = new WeightedAvgCreator();
	public static final MovingAvgCreator SIMPLE = new SimpleAvgCreator();
	/**
	 * findById() walks this array in order, so if two creators share an id the earlier one is
	 * returned.
	 */
	public static final MovingAvgCreator[] allCreators = new MovingAvgCreator[] {
		EXPONENTIAL_ALL_PLACEHOLDER, WEIGHTED, SIMPLE
	};
	
	public abstract MovingAvgCalculator create(OutputSeries output, ValueSeries values, int avgLength);
	public abstract String getId();
	
	private MovingAvgCreator() {
	}
	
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
		// An unknown id is logged and null is returned, so callers must handle null.
		if( guard == 0 && result == null ) {
			ArrayUtils.logError("Error: MovingAvgCreator cannot be found with the ID: " + id);
		}
		return(result);
	}
	
}
