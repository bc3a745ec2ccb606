/*
 * Holds one indicator series' colour override and line pattern as a plain bean; new settings start
 * with no colour and a solid line.
 */
package belvalio.chart;

import cybezo.settings.AdjustableChartColor;

import jxmlable.DontObfuscate;

/**
 * Saved look of one series of an indicator on a graph: its own colour (null: the colour comes
 * from the colour manager) and its line pattern.
 */
public class TwsIndicatorGraphSettings implements DontObfuscate {
    private AdjustableChartColor m_color;
    private LinePattern m_linePattern = LinePattern.SOLID;

    public AdjustableChartColor getColor() {
        return m_color;
    }

    public void setColor(AdjustableChartColor color) {
        m_color = color;
    }

    public LinePattern getLinePattern() {
        return m_linePattern;
    }
}
