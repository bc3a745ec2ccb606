/*
 * Defines the display modes a column can use, each either a single element (data, indicator, bar
 * chart, line chart, label) or data combined with one visual element, plus a disabled mode. The
 * predicate methods group the modes by the features they turn on. withoutInsideChart and
 * getSupportedType map a mode onto one that a given list allows. toString and abbr return the text
 * of the ActionGroup labels each constant is built with.
 */
package scanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum DisplayType {

    DATA                    (trader.common.tag.LabelKeys.DATA,                trader.common.tag.LabelKeys.DATA),
    INDICATOR               (trader.common.tag.LabelKeys.INDICATOR,           trader.common.tag.LabelKeys.INDICATOR),
    BAR                     (trader.common.tag.LabelKeys.BAR,                 trader.common.tag.LabelKeys.BAR),
    LINE                    (trader.common.tag.LabelKeys.LINE,                trader.common.tag.LabelKeys.LINE),
    DATA_PLUS_INDICATOR     (trader.common.tag.LabelKeys.DATA_PLUS_INDICATOR, trader.common.tag.LabelKeys.DATA_PLUS_INDICATOR_SHORT),
    DATA_PLUS_BAR           (trader.common.tag.LabelKeys.DATA_PLUS_BAR,       trader.common.tag.LabelKeys.DATA_PLUS_BAR_SHORT),
    DATA_PLUS_LINE          (trader.common.tag.LabelKeys.DATA_PLUS_LINE,      trader.common.tag.LabelKeys.DATA_PLUS_LINE_SHORT),
    DISABLED                (trader.common.tag.LabelKeys.DISABLED,            trader.common.tag.LabelKeys.DISABLED),
    LABEL                   (trader.common.tag.LabelKeys.LABEL,               trader.common.tag.LabelKeys.LABEL)
    ;

    /**
     * m_tag gives the full label for toString and m_abbr the short one for abbr(); modes with no
     * short form pass the same key for both.
     */
    private final trader.common.tag.ActionGroup m_tag;
	private final trader.common.tag.ActionGroup m_abbr;
    /**
     * Modes that show the data value itself; LABEL counts here, while INDICATOR, BAR, LINE and
     * DISABLED do not.
     */
    private static final List<DisplayType> DATA_TYPES = new ArrayList<>(Arrays.asList(
            DATA,
            DATA_PLUS_INDICATOR,
            LABEL,
            DATA_PLUS_BAR,
            DATA_PLUS_LINE));

    DisplayType(trader.common.tag.ActionGroup tag, trader.common.tag.ActionGroup abbr) {
        m_tag = tag;
		m_abbr = abbr;
    }

    public boolean isDataSupported() {
        return DATA_TYPES.contains(this);
    }

    public boolean isGradientSupported() {
        return INDICATOR == this || DATA_PLUS_INDICATOR == this;
    }

    public boolean isEnableBarChart() {
        return BAR == this || DATA_PLUS_BAR == this;
    }

    public boolean isEnableLineChart() {
        return LINE == this || DATA_PLUS_LINE == this;
    }

    public boolean isEnableInsideChart() {
        return isEnableBarChart() || isEnableLineChart();
    }

    /**
     * Drops the chart part of a mode: BAR, LINE, DATA_PLUS_BAR and DATA_PLUS_LINE all become DATA,
     * and every other mode returns itself, so DATA_PLUS_INDICATOR stays as it is.
     */
    public DisplayType withoutInsideChart() {
        return DATA_PLUS_BAR == this
                ? DATA
                : BAR == this
                        ? DATA
                        : LINE == this ? DATA : DATA_PLUS_LINE == this ? DATA : this;
    }

	public String abbr() {
		return m_abbr.getText();
	}

    /**
     * Fallback chain: the mode itself if allowed, else its chart-less form for chart modes, else
     * DATA, else DISABLED. Example: LINE with types [DATA, BAR] is not in the list, has a chart,
     * and its chart-less form DATA is listed, so DATA is returned. DISABLED is returned even when
     * the list does not contain it.
     */
    public DisplayType getSupportedType(List<DisplayType> types) {
        return types.contains(this)
                ? this
                : isEnableInsideChart()
                        ? types.contains(withoutInsideChart())
                                ? withoutInsideChart()
                                : types.contains(DATA) ? DATA : DISABLED
                        : types.contains(DATA) ? DATA : DISABLED;
    }

    @Override
    public String toString() {
        return m_tag.getText();
    }
}
