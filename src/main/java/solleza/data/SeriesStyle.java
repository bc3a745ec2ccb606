/*
 * Holds the changeable drawing options of one chart series, a line pattern and a legend highlight
 * flag, behind plain getters and setters.
 */
package solleza.data;

import belvalio.chart.LinePattern;

/**
 * How a chart series is drawn: the pattern of its line (solid until changed) and whether it is
 * highlighted in the legend.
 */
public class SeriesStyle {
    private LinePattern m_pattern = LinePattern.SOLID;
    /**
     * Stays false until setHighlighted is called, because Java starts boolean fields at false.
     */
    private boolean m_highlighted;

    public LinePattern getPattern() {
        return m_pattern;
    }

    public void setPattern(LinePattern pattern) {
        m_pattern = pattern;
    }

    public boolean isHighlighted() {
        return m_highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        m_highlighted = highlighted;
    }
}
