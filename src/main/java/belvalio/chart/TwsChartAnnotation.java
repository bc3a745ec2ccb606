/*
 * Stores a trendline's two end points, the id of its plot and its arrow setting, on top of the
 * base marker's point. setPoints replaces all four coordinates at once, isHorizontal compares the
 * two y values, and clone copies every field.
 */
package belvalio.chart;

import java.awt.geom.Point2D;

/**
 * A trendline the user drew on a chart, from a first point to a second one, in data coordinates
 * (time, price) of the plot it belongs to.
 */
public class TwsChartAnnotation extends TwsChartMarker implements Cloneable {
    /** How arrows at the line's ends are drawn. */
    public enum ArrowType {
        LINE,
        SOLID
    }

    /** Where the line has arrows: at its end, or at both ends. */
    public enum ArrowEnd {
        END,
        BOTH
    }

    private String m_contextId;
    private double m_x1;
    private double m_y1;
    private double m_x2;
    private double m_y2;
    /**
     * A new line has an arrow at its end only until setArrowEnd changes it.
     */
    private ArrowEnd m_arrowEnd = ArrowEnd.END;

    /** @return the id of the plot the line belongs to */
    public String getContextId() {
        return m_contextId;
    }

    public double getX1() {
        return m_x1;
    }

    public double getY1() {
        return m_y1;
    }

    public double getX2() {
        return m_x2;
    }

    /** Whether the line has an arrow head at its end only or at both ends. */
    public ArrowEnd getArrowEnd() {
        return m_arrowEnd;
    }

    public void setArrowEnd(ArrowEnd arrowEnd) {
        m_arrowEnd = arrowEnd;
    }

    public double getY2() {
        return m_y2;
    }

    public Point2D getFirstPoint() {
        return new Point2D.Double(m_x1, m_y1);
    }

    public void setPoints(double x1, double y1, double x2, double y2) {
        m_x1 = x1;
        m_y1 = y1;
        m_x2 = x2;
        m_y2 = y2;
    }

    /** @return true for a flat line */
    @Override
    public boolean isHorizontal() {
        // The comparison is exact: y1 = 100.0 with y2 = 100.0 is flat, but 100.0 with 100.0001 is
        // not.
        return m_y1 == m_y2;
    }

    @Override
    public TwsChartAnnotation clone() {
        try {
            // The class is Cloneable, so super.clone does not throw, and the catch only meets the
            // checked signature. Every field is a primitive, a string or an enum, so the copy
            // shares nothing mutable with the original.
            return (TwsChartAnnotation) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
