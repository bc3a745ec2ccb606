/*
 * Mutable description of how an indicator's pane is drawn. The colour is null until it is set,
 * while the zero line and both level lines show by default until turned off.
 */
package com.ib.support.indicator;

import java.awt.Color;

/**
 * How an indicator's pane is drawn: the line colour and which level lines show.
 */
public class IndicatorStyle {

    /**
     * Null means no colour has been chosen yet; the getter passes it on as it is.
     */
    private Color m_color;
    private boolean m_showZeroLine = true;
    private boolean m_showUpperLevel = true;
    private boolean m_showLowerLevel = true;

    public Color getColor() {
        return m_color;
    }

    public void setColor(Color color) {
        m_color = color;
    }

    public boolean isShowZeroLine() {
        return m_showZeroLine;
    }

    public void setShowZeroLine(boolean show) {
        m_showZeroLine = show;
    }

    public boolean isShowUpperLevel() {
        return m_showUpperLevel;
    }

    public void setShowUpperLevel(boolean show) {
        m_showUpperLevel = show;
    }

    public boolean isShowLowerLevel() {
        return m_showLowerLevel;
    }

    public void setShowLowerLevel(boolean show) {
        m_showLowerLevel = show;
    }
}
