/*
 * Extends Indicator with what the chart's colour settings read: the settings side, the parameters,
 * the series with their drawing info, and the input kinds. The two derived defaults both scan
 * getIndicatorInfos and treat a null array as having no inputs.
 */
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

    /** Whether the indicator is computed from the prices and drawn with them (a price or overlay indicator). */
    default boolean isPriceBased() {
        // Any PRICE or OVERLAY entry makes this true; a null array, or one holding only DEFAULT,
        // VALUE or AVERAGE, gives false.
        IndicatorInfo[] infos = getIndicatorInfos();
        if (infos != null) {
            for (IndicatorInfo info : infos) {
                if (info == IndicatorInfo.PRICE || info == IndicatorInfo.OVERLAY) {
                    return true;
                }
            }
        }
        return false;
    }

    /** PRICE when the indicator's values are prices, else VALUE. */
    default ValueType getValueType() {
        // Only PRICE counts here, so an indicator whose inputs are just OVERLAY is price based yet
        // has ValueType.VALUE.
        IndicatorInfo[] infos = getIndicatorInfos();
        if (infos != null) {
            for (IndicatorInfo info : infos) {
                if (info == IndicatorInfo.PRICE) {
                    return ValueType.PRICE;
                }
            }
        }
        return ValueType.VALUE;
    }

    /** The key of the indicator's graph among the chart's graphs: the key of the graph's settings. */
    default belvalio.chart.GraphKey getGraphKey(belvalio.chart.TwsGraphSettings settings) {
        // Ignores the indicator itself and takes the key from the settings, which must not be
        // null.
        return settings.getGraphKey();
    }
}
