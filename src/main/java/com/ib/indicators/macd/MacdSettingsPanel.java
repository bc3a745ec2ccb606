/*
 * Provides the MACD settings panel. The base ConstructedSettingsPanel manages the two base
 * averages, and this class adds a signal-length field. It sets the second parameter as an
 * exponential average with a default length of 26; the fast default is 12 and the signal default
 * is 9. Both initDefaults and load call setupContext, so the second descriptor is set however the
 * panel opens.
 */
package com.ib.indicators.macd;

import com.ib.indicators.ParamValidator;
import com.ib.indicators.constructed.ConstructedSettingsPanel;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.ParamDescriptor;
import com.ib.support.indicator.SettingsContext;

import javax.swing.JLabel;
import javax.swing.JTextField;

import ji18n.Language;

import jutils.ArrayUtils;

public class MacdSettingsPanel extends ConstructedSettingsPanel {
	private final JLabel label = new JLabel(Language.get("Averaged_Bars_in_Signal_Avg"));
	private final JTextField textField = new JTextField();
	
	public MacdSettingsPanel() {
		super();
		add(label);
		add(textField);
	}

	@Override
	protected int getFastPeriod() {
		return(12);
	}
	
	@Override
	protected String getFirstAvgLabel() {
		return(Language.get("Averaged_Bars_in_first_Avg"));
	}
	
	@Override
	protected String getFirstBaseName() {
		return(Language.get("First_Base_Avg"));
	}
	
	@Override
	protected void setupContext(SettingsContext context) {
		super.setupContext(context);
		ParamDescriptor secondParamDesc = context.getParams()[1];
		secondParamDesc.setName(getSecondBaseName());
		secondParamDesc.setLengthLabel(getSecondAvgLabel());
		// The second base average is fixed to the exponential average indicator, named by its
		// class string.
		secondParamDesc.setIndicatorClassName("com.ib.indicators.ema.ExponentialMovingAvgIndicator");
		secondParamDesc.setDefaultLength(getSlowPeriod());
	}
	
	@Override
	public String getTitle() {
		return(Language.get("Moving_Avg_Conv_Div"));
	}

	@Override
	public void initDefaults(SettingsContext context) {
		setupContext(context);
		textField.setText("" + getDefaultSignalPeriod());
	}

	@Override
	public void load(IndicatorSettings inputs, SettingsContext context) {
		setupContext(context);
		int signalPeriod = inputs.getInt("signalLength");
		textField.setText("" + signalPeriod);
	}
	
	@Override
	public boolean save(IndicatorSettings inputs, boolean showError) {
		boolean flag = MovingAvgConvDivIndicator.flipFlag;
		// The base settings are saved first; with flipFlag false, a failure there returns false
		// before the signal field is read.
		boolean saved = super.save(inputs, showError);
		if( !saved ) { if( !flag ) return( false); } 
		// With flipFlag false, the signal period starts at 9, so text that fails parsing while
		// showError is false stores 9.
		int signalPeriod = flag ? (saved ? 1 : 0) : 9;
		try {
			String param = textField.getText();

			// The signal length is limited to 1 to 100, unlike AvgLengthPanel's bounds of 1 to
			// 1000.
			signalPeriod = ParamValidator.parseIntInRange(param, 1, 100, label.getText());
		} catch( NumberFormatException nfe ) {
			if( flag ) return( showError );
			if( showError ) {
				ArrayUtils.showError(this, nfe.getMessage());
				return( false );
			}
		}
		// MacdCalculator.init and the indicator's label both read this "signalLength" key.
		inputs.setInt("signalLength", signalPeriod);
		return( true );
	}
	
	private int getSlowPeriod() {
		return(26);
	}

	private int getDefaultSignalPeriod() {
		return(9);
	}

	private String getSecondBaseName() {
		return(Language.get("Second_Base_Avg"));
	}
	
	private String getSecondAvgLabel() {
		return(Language.get("Averaged_Bars_in_second_Avg"));
	}
}
