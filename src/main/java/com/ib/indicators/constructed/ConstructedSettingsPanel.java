/*
 * Builds the settings panel for an indicator derived from an average. On initDefaults and load it
 * fills in the dialog's first input descriptor: name, length label, EMA class and default length,
 * all from overridable methods. When a factor key is given, it also shows a label and a text field
 * for the factor. save writes the factor back after parsing it within 0 to 100, and reports a
 * failure only when asked to.
 */
package com.ib.indicators.constructed;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.ib.indicators.ParamValidator;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.ParamDescriptor;
import com.ib.support.indicator.PanelProvider;
import com.ib.support.indicator.SettingsContext;

import ji18n.Language;

import jutils.ArrayUtils;

/**
 * Settings panel of an indicator built on an average: the dialog's first input is that average
 * (named, labelled and with a default length here), and an indicator with a factor (band width)
 * shows a field for it, saved under its key.
 */
public class ConstructedSettingsPanel extends JPanel implements PanelProvider {

	/**
	 * This is a class name string, so renaming that class breaks the link without a compile error.
	 */
	private static final String EMA_CLASS = "com.ib.indicators.ema.ExponentialMovingAvgIndicator";

	private final String factorKey;
	private final double defaultFactor;
	private final JLabel factorLabel;
	private final JTextField factorField = new JTextField();

	public ConstructedSettingsPanel() {
		// With no factor, nothing is added and save always succeeds.
		this(null, null, 0);
	}

	/**
	 * @param factorKey the settings key of the factor; null for none
	 */
	public ConstructedSettingsPanel(String factorKey, String factorLabelKey, double defaultFactor) {
		// Rows grow as needed, with two columns (label, field) and a 5 pixel gap between them.
		super(new GridLayout(0, 2, 5, 0));
		this.factorKey = factorKey;
		this.defaultFactor = defaultFactor;
		// The label text stays empty without a factor, and save passes it to the range parser.
		factorLabel = new JLabel(factorKey == null ? "" : Language.get(factorLabelKey));
		if (factorKey != null) {
			add(factorLabel);
			add(factorField);
		}
	}

	/**
	 * Subclasses override these three methods to rename or resize the first input; by default it
	 * has 20 bars.
	 */
	protected int getFastPeriod() {
		return(20);
	}

	protected String getFirstAvgLabel() {
		return(Language.get("Averaged_Bars"));
	}

	protected String getFirstBaseName() {
		return(Language.get("Base_Avg"));
	}

	/** Describes the first input, the average, to the dialog. */
	protected void setupContext(SettingsContext context) {
		// Requires the context to hold at least one parameter descriptor.
		ParamDescriptor first = context.getParams()[0];
		first.setName(getFirstBaseName());
		first.setLengthLabel(getFirstAvgLabel());
		// guess: the average is exponential unless the user picks another (MACD's second is too)
		first.setIndicatorClassName(EMA_CLASS);
		first.setDefaultLength(getFastPeriod());
	}

	@Override
	public JComponent getComponent() {
		return(this);
	}

	@Override
	public String getTitle() {
		return(getFirstBaseName());
	}

	@Override
	public void initDefaults(SettingsContext context) {
		setupContext(context);
		// The text is set even without a factor, when the field is never shown.
		factorField.setText("" + defaultFactor);
	}

	@Override
	public void load(IndicatorSettings inputs, SettingsContext context) {
		setupContext(context);
		if (factorKey != null) {
			factorField.setText("" + inputs.getDouble(factorKey));
		}
	}

	@Override
	public boolean save(IndicatorSettings inputs, boolean showError) {
		if (factorKey == null) {
			return(true);
		}
		try {
			// For example, "2.5" stores 2.5. A NumberFormatException from parsing or the range
			// check leaves the settings unchanged and the method returns false.
			inputs.setDouble(factorKey, ParamValidator.parseDoubleInRange(factorField.getText(), 0, 100, factorLabel.getText()));
			return(true);
		} catch (NumberFormatException nfe) {
			// When showError is false, callers can validate without a dialog.
			if (showError) {
				ArrayUtils.showError(this, nfe.getMessage());
			}
			return(false);
		}
	}
}
