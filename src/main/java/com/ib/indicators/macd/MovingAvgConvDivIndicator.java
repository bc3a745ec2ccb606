/*
 * Describes MACD to the indicator framework. It declares two average inputs and three outputs: a
 * MACD line, a SIGNAL line and an OSMA histogram. These are drawn as an oscillator in a separate
 * panel, calculated by MacdCalculator and edited in MacdSettingsPanel. The Band enum keeps the
 * names and output types in arrays indexed by ordinal, so the constants and both arrays must stay
 * in the same order.
 */
package com.ib.indicators.macd;

import com.ib.indicators.AbstractIBIndicator;
import com.ib.support.indicator.ChartPlacement;
import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.OutputType;
import com.ib.support.indicator.PanelProvider;

import ji18n.Language;

import obtator.jutils.DebugFlags;

public class MovingAvgConvDivIndicator extends AbstractIBIndicator {
	
	@Override
	public boolean isOscillator() {
		return(true);
	}
	
	@Override
	public ChartPlacement getPlacement() {
		return(ChartPlacement.SEPARATE);
	}
	
	@Override
	public double getReferenceValue() {
		return(Double.MAX_VALUE);
	}

	@Override
	public String getName() {
		return(Language.get("Moving_Avg_Conv_Div"));
	}
	
	@Override
	public String getTypeName() {
		return("MACD");
	}
	
	@Override
	public String getCalculatorClassName() {
		return(MacdCalculator.class.getName());
	}
	
	@Override
	public IndicatorInfo[] getInputs() {
		// These two inputs become ins[0] and ins[1] in MacdCalculator, the series that are
		// differenced with a lag.
		return(new IndicatorInfo[] { IndicatorInfo.AVERAGE, IndicatorInfo.AVERAGE });
	}
	
	@Override
	public OutputType[] getOutputTypes() {
		return(Band.OUTPUT_DESCRIPTOR_TYPES);
	}

	@Override
	public String getInputLabel() {
		return(getShortName());
	}

	@Override
	public String getLabel( String inputPrefix, IndicatorSettings inputs) {
		// The label is always built for the MACD band, ordinal 0.
		return(computeValue(Band.MACD.ordinal(), inputPrefix, inputs));
	}

	@Override
	public String[] getBandNames() {
		return(Band.BANDS);
	}

	@Override
	public String getShortName() {
		return(Band.MACD.bandName());
	}

	@Override
	public PanelProvider createPanel() {
		return(new MacdSettingsPanel());
	}
	
	@Override
	protected String computeValue( int output, String inputPrefix, IndicatorSettings inputs) {
		boolean flag = flipFlag;
		String bandName = getBandNames()[output];
		IndicatorSettings series0 = inputs.getSubSettings()[0];
		String period0 = "" + series0.getLength();
		
		IndicatorSettings series1 = inputs.getSubSettings()[1];
		String period1 = "" + series1.getLength();
		
		String signalPeriod = "" + inputs.getInt("signalLength");
		String input0String = series0.getInput().getName();
		String input1String = series1.getInput().getName();
		String label = bandName + "(" + period0 + ", " + period1 + ", " + signalPeriod + " - " + input0String + ", " + input1String + ") " + inputPrefix;
		if( flag ) DebugFlags.enabled = !DebugFlags.enabled;
		return(label);
	}
	
	public static boolean flipFlag = false;

	enum Band {
		MACD,
		SIGNAL,
		OSMA;
		
		/**
		 * bandName indexes this array by ordinal, so each entry must sit at its constant's
		 * position.
		 */
		private static final String[] BANDS = new String[] { "MACD", "SIGNAL", "OSMA" };
		/**
		 * Only OSMA, the MACD-minus-signal output, is drawn as a histogram; the other two are
		 * lines.
		 */
		private static final OutputType[] OUTPUT_DESCRIPTOR_TYPES = new OutputType[] { OutputType.LINE, OutputType.LINE, OutputType.HISTOGRAM };

		public String bandName() {
			return(BANDS[ordinal()]);
		}
	}
}
