/*
 * Text note marker that holds its words and its x/y place, can be copied from another note, and
 * never reports itself as horizontal.
 */
package belvalio.chart;

/**
 * A text note the user put on a chart at a time and price.
 */
public class TwsTextAnnotation extends TwsChartMarker {
    private String m_text;
    private double m_x;
    private double m_y;

    /** Takes the text and the place of the other note. */
    public void copyFrom(TwsTextAnnotation other) {
        // Only the note's own three fields are taken; whatever TwsChartMarker holds stays as it
        // was.
        m_text = other.m_text;
        m_x = other.m_x;
        m_y = other.m_y;
    }

    /** @return false; a note is not a line */
    @Override
    public boolean isHorizontal() {
        return false;
    }
}
