/*
 * Bundles the bid colour, the ask colour and a bold flag for the prices a chart window draws.
 */
package cybezo.settings;

import jxmlable.DontObfuscate;

/**
 * How a chart window draws its bid and ask prices: their colors, and whether in bold.
 */
public class PriceStyle implements DontObfuscate {
    /**
     * Both colour objects are created here and have no setters, so callers change them in place
     * through the getters.
     */
    private AdjustableChartColor m_bidStyle = new AdjustableChartColor();
    private AdjustableChartColor m_askStyle = new AdjustableChartColor();
    private boolean m_bold;

    public AdjustableChartColor getBidStyle() {
        return m_bidStyle;
    }

    public AdjustableChartColor getAskStyle() {
        return m_askStyle;
    }

    public boolean isBold() {
        return m_bold;
    }

    public void setBold(boolean bold) {
        m_bold = bold;
    }
}
