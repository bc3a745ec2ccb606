/*
 * Describes the Commodity Channel Index as a separate-panel moving-average indicator: localized
 * and English names, short name "CCI", reference level 100, its line set, and the calculator class
 * loaded by name.
 */
package com.ib.indicators.cci;

import com.ib.indicators.ma.SeparateMovingAvgIndicator;
import com.ib.support.indicator.IndicatorLines;

import ji18n.Language;

public class CommodityChannelIndexIndicator extends SeparateMovingAvgIndicator {
    private static final String SHORT_NAME = "CCI";
    private static final String LANGUAGE_KEY = "Commodity_Channel_Index";
    private static final int DEFAULT_LENGTH = 20;
    private static final double UPPER_LEVEL = 100.0D;
    /**
     * Global flag read by CommodityChannelIndexCalculator; when set, the calculator skips its data
     * and price checks and cuts its averaging loops short.
     */
    public static boolean fallbackMode;

    @Override
    public String getDisplayName() {
        return Language.getString("Commodity_Channel_Index");
    }

    @Override
    public String getShortName() {
        return "CCI";
    }

    @Override
    public double getReferenceLevel() {
        return 100.0D;
    }

    @Override
    public IndicatorLines createLines() {
        return new CommodityChannelIndexLines(this, "Commodity_Channel_Index");
    }

    @Override
    public String getEnglishName() {
        return "Commodity Channel Index";
    }

    @Override
    public String getCalculatorClassName() {
        return CommodityChannelIndexCalculator.class.getName();
    }
}
