/*
 * Describes the envelope indicator: its names, overlay info, a label showing the average's length
 * and the percent, a settings panel with a percent field, and EnvelopeCalculator as the computing
 * class.
 */
package com.ib.indicators.envelope;

import com.ib.indicators.constructed.ConstructedSettingsPanel;
import com.ib.indicators.constructed.OverlayConstructedIndicator;
import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.PanelProvider;

import ji18n.Language;

/**
 * Envelope: bands a percent (the "calculationParameter" setting) above and below an average of
 * the price (child setting 0), over the price chart.
 */
public class EnvelopeIndicator extends OverlayConstructedIndicator {

    @Override
    public String getDisplayName() {
        return Language.get("Envelope");
    }

    @Override
    public String getShortName() {
        return "Env";
    }

    @Override
    public IndicatorInfo[] getInfos() {
        return new IndicatorInfo[]{IndicatorInfo.OVERLAY};
    }

    @Override
    public String getLabel(String name, IndicatorSettings settings) {
        // For example, child length 20 and factor 2.5 give "Env(20, 2.5%) " followed by the name.
        return getShortName() + "(" + settings.getChildren()[0].getLength() + ", " + settings.getDouble(FACTOR_KEY) + "%) " + name;
    }

    @Override
    public PanelProvider createPanel() {
        // guess: the default percent
        return new ConstructedSettingsPanel(FACTOR_KEY, "Percent", 2.5);
    }

    @Override
    public String getCalculatorClassName() {
        return EnvelopeCalculator.class.getName();
    }
}
