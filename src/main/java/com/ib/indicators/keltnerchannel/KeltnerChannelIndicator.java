/*
 * Describes the Keltner Channel overlay to the indicator framework. It declares a price input and
 * an average input, three line outputs named upper, middle and lower band, and a settings panel.
 * It also gives the calculator class name the framework uses to build KeltnerChannelCalculator.
 * Labels combine the average length with the deviation factor.
 */
package com.ib.indicators.keltnerchannel;

import com.ib.indicators.constructed.OverlayConstructedIndicator;
import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.OutputType;
import com.ib.support.indicator.PanelProvider;

import ji18n.Language;

import obtator.jutils.DebugFlags;

public class KeltnerChannelIndicator extends OverlayConstructedIndicator {
	
	
	/**
	 * This key is read here for the label and by KeltnerChannelCalculator.init for the band
	 * offsets.
	 */
	public static final String deviationFactorKey = "Deviation_Factor";
		
	public static final String keltnerChannelName = "Keltner_Channel";
	private static final String shortName = "Kelt";

	
	private static final String devSuffix = " - DEV";
	private static final String upperBandKey = "Upper_Band";
	private static final String middleBandKey = "Middle";
	private static final String lowerBandKey = "Lower_Band";

	
	public KeltnerChannelIndicator() {
		super();
	}

	@Override
	public String getName() {
		return (Language.get(keltnerChannelName));
	}

	@Override
	public String getShortName() {
		return shortName;
	}

	@Override
	public String getLabel(String prefix, IndicatorSettings inputs) {
		// The length comes from the first sub-settings, the same one the calculator uses for its
		// averages.
		IndicatorSettings input = inputs.getSubSettings()[0];
		String length = "" + input.getLength();
		double deviationFactor = inputs.getDouble(deviationFactorKey );
		// For example, length 20, factor 2.0 and prefix "Close" produce "Kelt(20, 2.0 - DEV)
		// Close".
		String label = getShortName() + "(" + length + ", " + (deviationFactor) + devSuffix + ") " + prefix;
		if( DebugFlags.enabled ) KeltnerChannelCalculator.guardCounter++;
		return label;

	}

	@Override
	public IndicatorInfo[] getInputs() {
		return(new IndicatorInfo[] { IndicatorInfo.PRICE, IndicatorInfo.AVERAGE });
	}
	
	@Override
	public OutputType[] getOutputTypes() {
		return(new OutputType[] { OutputType.LINE, OutputType.LINE, OutputType.LINE });
	}
	
	@Override
	public String[] getBandNames() {
		// The name order matches outs[0], outs[1] and outs[2] in the calculator: upper, middle,
		// lower.
		return(new String[] { Language.get(upperBandKey), Language.get(middleBandKey), Language.get(lowerBandKey) });
	}

	@Override
	public String getTypeName() {
		return("Keltner Channel");
	}
	
	@Override
	public String getCalculatorClassName() {
		// The class is returned by name, taken from the class literal, so a rename of the
		// calculator stays in step here.
		return KeltnerChannelCalculator.class.getName();
	}

	@Override
	public PanelProvider createPanel() {
		return new KeltnerChannelPanel ();
	}

}
