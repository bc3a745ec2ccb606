package com.ib.support.indicator;

/**
 * What the chart's colour settings know of an indicator: its settings side, its series and how
 * they are drawn, and its inputs.
 */
public interface IndicatorDefinition extends Indicator {

    IndicatorUi getUi();

    /** @return the class name of the settings side, which keys the indicator's colours */
    String getUiClassName();

    IndicatorParams getParams();

    IndicatorSeries[] getSeries();

    SeriesInfo[] getSeriesInfos();

    IndicatorInfo[] getIndicatorInfos();
}
