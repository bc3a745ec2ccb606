/*
 * Identifies an indicator series by two strings, a UI class name and a series key, and serves as
 * the map key in IndicatorColorMap. The static builders derive the series key from an
 * IndicatorDefinition. An IBIndicator supplies its own keys. Any other UI gets the SERIES label
 * key followed by a count of flagged or enabled entries, so the key follows the series' position
 * among visible series rather than its raw index.
 */
package cybezo.settings;

import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.IndicatorDefinition;
import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.IndicatorUi;
import com.ib.support.indicator.SeriesInfo;

import jutils.ArrayUtils;
import jutils.CollectionUtils;

import jxmlable.DontObfuscate;

import trader.common.tag.LabelKeys;

public class IndicatorSeriesKeyParamless implements DontObfuscate {

    private String m_seriesKey = null;
    private String m_uiClassName = null;

    public IndicatorSeriesKeyParamless() {
    }

    public IndicatorSeriesKeyParamless(String uiClassName, String seriesKey) {
        this.m_seriesKey = seriesKey;
        this.m_uiClassName = uiClassName;
    }

    @Override
    public boolean equals(Object obj) {
        boolean isSame = false;
        if (obj instanceof IndicatorSeriesKeyParamless) {
            IndicatorSeriesKeyParamless that = (IndicatorSeriesKeyParamless) obj;
            isSame = CollectionUtils.pairsEqual(
                    this.m_seriesKey, that.m_seriesKey,
                    this.m_uiClassName, that.m_uiClassName);
        }
        return isSame;
    }

    @Override
    public int hashCode() {
        return ArrayUtils.hash(new Object[]{this.m_uiClassName, this.m_seriesKey});
    }

    public static String buildSeriesKey(IndicatorDefinition indicator, IndicatorUi uiBase, int seriesIndex, boolean isPriceBased) {
        // The price-based flag picks the builder: true uses buildDefaultKey, and false uses
        // buildFallbackKey.
        if (isPriceBased) {
            return buildDefaultKey(indicator, uiBase, seriesIndex);
        } else {
            return buildFallbackKey(indicator, uiBase, seriesIndex);
        }
    }

    /**
     * Counts the entries at indexes 0 to seriesIndex - 1 that show anything: with flags [line,
     * none, band] and seriesIndex 2, the result is 1. seriesIndex must not exceed the array
     * length.
     */
    private static int countEnabledSeries(int seriesIndex, SeriesInfo[] seriesInfo) {
        int enabledSeriesCount = 0;
        for (int jj = 0; jj < seriesIndex; jj++) {
            if (IndicatorColors.hasAnyFlag(seriesInfo[jj])) {
                enabledSeriesCount++;
            }
        }
        return enabledSeriesCount;
    }

    public static String buildDefaultKey(IndicatorDefinition indicator, IndicatorUi uiBase, int seriesIndex) {
        if (uiBase instanceof IBIndicator) {
            // Indexes the IBIndicator's price series keys directly, so seriesIndex must lie within
            // that array.
            return ((IBIndicator) uiBase).getPriceSeriesKeys()[seriesIndex];
        } else {
            SeriesInfo[] seriesInfo = indicator.getSeriesInfos();
            int enabledSeriesCount = countEnabledSeries(seriesIndex, seriesInfo);
            return LabelKeys.SERIES.getKey() + enabledSeriesCount;
        }
    }

    public static String buildFallbackKey(IndicatorDefinition indicator, IndicatorUi uiBase, int seriesIndex) {
        if (uiBase instanceof IBIndicator) {
            return ((IBIndicator) uiBase).getSeriesKey(seriesIndex);
        } else {
            IndicatorInfo[] indicatorInfos = indicator.getIndicatorInfos();
            SeriesInfo[] seriesInfo = indicator.getSeriesInfos();

            // Counts flagged series among all entries but the last, then adds one for each enabled
            // indicator info before seriesIndex. For example, three flagged series and infos
            // [enabled, disabled, enabled] with seriesIndex 2 give 2 + 1 = 3. An empty series
            // array contributes 0.
            int enabledSeriesCount = countEnabledSeries(seriesInfo.length - 1, seriesInfo);
            for (int jj = 0; jj < seriesIndex; jj++) {
                if (IndicatorColors.isEnabled(indicatorInfos[jj])) {
                    enabledSeriesCount++;
                }
            }
            return LabelKeys.SERIES.getKey() + enabledSeriesCount;
        }
    }
}
