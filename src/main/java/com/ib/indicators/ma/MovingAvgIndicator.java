/*
 * Serves as the base description for moving averages that take one price input and draw one line
 * over the price chart. The single band takes the subclass's short name, and the label adds the
 * avgLength setting.
 */
package com.ib.indicators.ma;

import com.ib.indicators.AbstractIBIndicator;
import com.ib.support.indicator.ChartPlacement;
import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.OutputType;

import ji18n.Language;

import obtator.jutils.DebugFlags;

public abstract class MovingAvgIndicator extends AbstractIBIndicator {

	@Override
	public IndicatorInfo[] getInputs() {
		return(new IndicatorInfo[] { IndicatorInfo.PRICE });
	}
	
	@Override
	public OutputType[] getOutputTypes() {
		return(new OutputType[] { OutputType.LINE });
	}
	
	@Override
	public String getInputLabel() {
		return(Language.get("Price"));
	}

	@Override
	public ChartPlacement getPlacement() {
		return(ChartPlacement.OVERLAY);
	}
	
	@Override
	public double getReferenceValue() {
		// Returns the same Double.MAX_VALUE marker that the calculators here use for a missing
		// value.
		return(Double.MAX_VALUE);
	}
	
	@Override
	public String[] getBandNames() {
		return(new String[] { getShortName() });
	}
	
	@Override
	public String getLabel( String inputPrefix, IndicatorSettings inputs) {
		return(computeValue(0, inputPrefix, inputs));
	}
	
	@Override
	public boolean isOscillator() {
		return(false);
	}
	
	@Override
	protected String computeValue( int output, String inputPrefix, IndicatorSettings inputs) {
		String avgLength = "" + inputs.getInt("avgLength");
		String label = getBandNames()[output] + "(" + avgLength + ") " + inputPrefix;
		if( DebugFlags.enabled ) AvgLengthPanel.guardCounter++;
		
		return(label);
	}


}
