/*
 * Assigns colors to indicator series and remembers them. Each color is keyed by the indicator's UI
 * class name together with a series key built by IndicatorSeriesKeyParamless. A series seen for
 * the first time gets the ConstantChartColor whose id follows the last one handed out, starting at
 * lavender. The map and m_lastUsedChartColor together form the state that clone, reset and
 * mergeFrom copy, clear or combine.
 */
package cybezo.settings;

import com.ib.support.indicator.IndicatorDefinition;
import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.SeriesInfo;

import jxmlable.DontObfuscate;

/**
 * Keeps the colors of indicator series. A series without a color gets the chart color
 * following the last one used.
 */
public class IndicatorColors implements DontObfuscate, Cloneable {

    private IndicatorColorMap m_colorMap = new IndicatorColorMap();
    /**
     * The last color handed out; null means none has been handed out yet, so the next one will be
     * lavender.
     */
    private ConstantChartColor m_lastUsedChartColor;

    public IndicatorColors() {
    }

    public AdjustableChartColor getOrCreateColor(IndicatorDefinition indicator,
            int seriesGroupIdx, boolean isPriceBased) {
        // The same indicator, series index and price flag give an equal key, so repeated calls
        // return the same stored object.
        IndicatorSeriesKeyParamless indicatorSeriesKey = makeKey(indicator, seriesGroupIdx, isPriceBased);
        AdjustableChartColor existingColor = m_colorMap.get(indicatorSeriesKey);
        if (existingColor == null) {
            // The color sequence advances only when a new key is stored; hasColor lets callers
            // check for a key without using up a color.
            existingColor = new AdjustableChartColor(nextColor());
            m_colorMap.put(indicatorSeriesKey, existingColor);
        }
        return existingColor;
    }

    public boolean hasColor(IndicatorDefinition indicator,
            int seriesGroupIdx, boolean isPriceBased) {
        IndicatorSeriesKeyParamless indicatorSeriesKey = makeKey(indicator, seriesGroupIdx, isPriceBased);
        return m_colorMap.containsKey(indicatorSeriesKey);
    }

    private IndicatorSeriesKeyParamless makeKey(IndicatorDefinition indicator, int seriesGroupIdx, boolean isPriceBased) {
        return new IndicatorSeriesKeyParamless(
                indicator.getUiClassName(),
                IndicatorSeriesKeyParamless.buildSeriesKey(indicator, indicator.getUi(), seriesGroupIdx, isPriceBased)
        );
    }

    private ConstantChartColor nextColor() {
        ConstantChartColor nextColor;
        if (m_lastUsedChartColor == null) {
            nextColor = ConstantChartColor.lavender;
        } else {
            // Example: after lavender (7), the next call asks findById for 8 and gets apricot; an
            // id with no entry yields chartBackground.
            nextColor = ConstantChartColor.findById(m_lastUsedChartColor.getId() + 1);
        }
        this.m_lastUsedChartColor = nextColor;
        return nextColor;
    }

    public static boolean isEnabled(IndicatorInfo indicatorInfo) {
        return indicatorInfo.isEnabled();
    }

    /**
     * A series counts as flagged when it shows a line, histogram, markers or band;
     * IndicatorSeriesKeyParamless uses this check to count series.
     */
    public static boolean hasAnyFlag(SeriesInfo seriesInfo) {
        return seriesInfo.showsLine() || seriesInfo.showsHistogram() || seriesInfo.showsMarkers()
                || seriesInfo.showsBand();
    }


    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public IndicatorColors clone() {
        IndicatorColors colorCopy = new IndicatorColors();
        // The map is copied with cloned colors, and the last-used constant is shared, so the copy
        // carries on the same color sequence on its own.
        colorCopy.m_colorMap = this.m_colorMap.clone();
        colorCopy.m_lastUsedChartColor = this.m_lastUsedChartColor;
        return colorCopy;
    }

    public void reset() {
        this.m_colorMap.clear();
        this.m_lastUsedChartColor = null;
    }

    public void mergeFrom(IndicatorColors colorSettings) {
        // Data flows into the argument, not into this object: clones of this map's entries are
        // added to colorSettings and replace any colors it holds under the same keys.
        colorSettings.m_colorMap.putAll(this.m_colorMap.clone());
        ConstantChartColor chartColor;
        if (colorSettings.m_lastUsedChartColor != null) {
            if (this.m_lastUsedChartColor == null) {
                chartColor = colorSettings.m_lastUsedChartColor;
            } else {
                // colorSettings keeps whichever last-used color has the higher id, and its own
                // color on a tie: 9 against 12 gives 12, and 9 against 9 keeps 9.
                chartColor = (colorSettings.m_lastUsedChartColor.getId() < this.m_lastUsedChartColor.getId() ?
                        this.m_lastUsedChartColor : colorSettings.m_lastUsedChartColor);
            }
        } else {
            // When colorSettings has no last-used color, it takes this object's value, which may
            // itself be null.
            chartColor = this.m_lastUsedChartColor;
        }
        colorSettings.m_lastUsedChartColor = chartColor;
    }
}
