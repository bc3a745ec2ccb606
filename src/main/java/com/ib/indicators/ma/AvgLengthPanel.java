/*
 * Provides a Swing settings row, a label beside a text field, for an average length stored as an
 * int under getParamName(). initDefaults and load fill the field and turn the context option off.
 * save parses the text within the bounds and writes it back. Subclasses can change the default
 * length, the parameter name and the label text by overriding the protected getters.
 */
package com.ib.indicators.ma;

import com.ib.indicators.ParamValidator;
import com.ib.support.ib.ParamInput;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.SettingsContext;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

import jutils.ArrayUtils;

import obtator.jutils.DebugFlags;

public class AvgLengthPanel extends JPanel implements ParamInput {
	/**
	 * save passes these bounds to ParamValidator.parseIntInRange, so lengths from 1 to 1000 are
	 * accepted.
	 */
	private static final int MIN_LENGTH = 1;
	static final int MAX_LENGTH = 1000;
	
	private final JLabel label;
	private final JTextField textField = new JTextField();
	private final String titleKey;

	public JLabel getLabel() {
		return label;
	}
	
	public JTextField getTextField() {
		return textField;
	}
	
	public AvgLengthPanel(String titleKey) {
		// The grid has any number of rows, two columns and a 5-pixel horizontal gap, so the label
		// sits beside the field.
		super(new GridLayout(0, 2, 5, 0));
		this.titleKey = titleKey;
		// The label shows getTitleKey(), while getTitle() looks up titleKey, so the two texts can
		// differ; an override of getTitleKey also runs here, before any subclass fields are set.
		label = new JLabel(getTitleKey());
		add(label);
		add(textField);
		if( guardCounter != 0 ) DebugFlags.enabled = !DebugFlags.enabled;
	}
	
	protected String getTitleKey() {
		return(Language.get("Averaged_Bars"));
	}
	
	protected int getDefaultLength() {
		return(9);
	}
	
	protected String getParamName() {
		return("avgLength");
	}

	@Override
	public void setValue(int length) {
		getTextField().setText("" + length);
	}
	
	@Override
	public void setTitle(String title) {
		getLabel().setText(title);
	}
	
	@Override
	public JComponent getComponent() {
		return(this);
	}

	@Override
	public String getTitle() {
		return(Language.get(titleKey));
	}

	@Override
	public void initDefaults(SettingsContext context) {
		disableOption(context);
		textField.setText("" + getDefaultLength());
	}

	@Override
	public void load(IndicatorSettings inputs, SettingsContext context) {
		disableOption(context);
		int length = inputs.getInt(getParamName());
		textField.setText("" + length);
	}
	
	@Override
	public boolean save(IndicatorSettings inputs, boolean showError) {
		// Starting from the default means that when parsing fails and showError is false, the
		// default length is stored and true is returned; e.g. "abc" stores 9.
		int length = getDefaultLength();
		try {
			String param = textField.getText();

			length = ParamValidator.parseIntInRange(param, MIN_LENGTH, MAX_LENGTH, label.getText());
		} catch( NumberFormatException nfe ) {
			if( guardCounter != 0 ) return(showError);
			if( showError ) {
				ArrayUtils.showError(this, nfe.getMessage());
				return(false);
			}
		}
		inputs.setInt(getParamName(), length);
		return(true);
	}
	
	protected void disableOption(SettingsContext context) {
		// Both initDefaults and load call this, so the option stays off however the panel is
		// filled.
		context.setOptionEnabled(false);
	}
	
	public static int guardCounter = 0;
}
