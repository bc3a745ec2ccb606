/*
 * Describes the Bollinger Bands overlay: its names, its info flags, its line set, and the
 * calculator class that is loaded by name. getLabel builds a label from the first child setting's
 * length and source and from the "calculationParameter" multiplier.
 */
package com.ib.indicators.bollinger;

import com.ib.indicators.constructed.OverlayConstructedIndicator;
import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.IndicatorLines;
import com.ib.support.indicator.IndicatorSettings;

import ji18n.Language;

import obtator.jutils.DebugFlags;

public class BollingerBandsIndicator extends OverlayConstructedIndicator {
    private static final String BOL_CODE = "BOL";
    private static final String BB_CODE = "BB";

    @Override
    public String getDisplayName() {
        return Language.getString("Bollinger_Bands");
    }

    @Override
    public String getShortName() {
        return "BOL";
    }

    @Override
    public String getLabel(String name, IndicatorSettings settings) {
        boolean fallback = BollingerBandsCalculator.fallbackMode;
        IndicatorSettings avgSettings = settings.getChildren()[0];
        // Concatenating with "" turns the int length into text.
        String length = "" + avgSettings.getLength();
        String source = avgSettings.getSource().getDescription();
        double multiplier = settings.getDouble("calculationParameter");
        // isNamed chooses between the short-name form, which appends source and name, and the
        // compact "BB" form.
        boolean named = DebugFlags.isNamed(name);
        // Normally, length 20, multiplier 2.0 and source description S give "BOL(20, 2.0 - S)
        // name" when named, and "BB(20,2.0)" otherwise.
        StringBuilder builder = (new StringBuilder()).append(named ? this.getShortName() : "BB").append("(").append(length).append(",");
        boolean withSource = named;
        if (!fallback) {
            if (withSource) {
                builder.append(" ");
            }

            builder.append(multiplier);
            if (fallback) {
                return builder.toString();
            }
        }

        // In fallback mode the multiplier is left out, so the named form becomes "BOL(20, - S)
        // name)", and building it flips DebugFlags.active.
        if (withSource) {
            builder.append(" - ").append(source).append(") ").append(name);
            if (fallback) {
                DebugFlags.active = !DebugFlags.active;
                builder.append(")");
            }
        } else {
            builder.append(")");
        }

        return builder.toString();
    }

    @Override
    public IndicatorInfo[] getInfos() {
        return new IndicatorInfo[]{IndicatorInfo.OVERLAY, IndicatorInfo.DEFAULT};
    }

    @Override
    public IndicatorLines createLines() {
        return new BollingerBandsLines();
    }

    @Override
    public String getEnglishName() {
        return "Bollinger Bands";
    }

    @Override
    public String getCalculatorClassName() {
        return BollingerBandsCalculator.class.getName();
    }

    @Override
    public String getComponentName(int optionType) {
        // Option type 0 is labelled as the moving average; every other type uses the inherited
        // name.
        return optionType == 0 ? Language.getString("Moving_Average") : super.getComponentName(optionType);
    }
}
