/*
 * Base for band indicators drawn on the price chart. It fixes the placement, the two band names
 * and the component names, and supplies a settings panel with a factor field stored under
 * FACTOR_KEY. computeValue builds each band's label from its band name and the subclass's
 * getLabel.
 */
package com.ib.indicators.constructed;

import com.ib.indicators.AbstractIBIndicator;
import com.ib.support.indicator.ChartPlacement;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.PanelProvider;

import ji18n.Language;

/**
 * Base of the bands drawn over the price chart around an average of the price (child setting 0),
 * at a distance set by a factor ("calculationParameter" unless the indicator keeps its own key).
 */
public abstract class OverlayConstructedIndicator extends AbstractIBIndicator {

	/**
	 * EnvelopeCalculator reads its percent under this same key, so the panel and the calculator
	 * must agree on it.
	 */
	public static final String FACTOR_KEY = "calculationParameter";

	@Override
	public ChartPlacement getPlacement() {
		return(ChartPlacement.OVERLAY);
	}

	@Override
	public String[] getBandNames() {
		return(new String[] { Language.get("Upper_Band"), Language.get("Lower_Band") });
	}

	@Override
	public String getComponentName(int optionType) {
		// Component 0 is the average, and any other is the price.
		return(Language.get(optionType == 0 ? "Average" : "Price"));
	}

	@Override
	public PanelProvider createPanel() {
		// guess: the factor's label and default (2 standard deviations for Bollinger's bands)
		return(new ConstructedSettingsPanel(FACTOR_KEY, "Factor", 2.0));
	}

	@Override
	protected String computeValue(int output, String name, IndicatorSettings settings) {
		// For example, output 0 gives the translated upper-band text, a space, then the label.
		return(getBandNames()[output] + " " + getLabel(name, settings));
	}
}
