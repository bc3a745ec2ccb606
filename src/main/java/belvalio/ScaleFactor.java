/*
 * An immutable pair of floats, taken as given with no check for zero or negative values; toString
 * shows 1.5 and 1.25 as "1.5x1.25".
 */
package belvalio;

/**
 * How much a window layout is stretched to fit another screen, across and down.
 */
public final class ScaleFactor {
    private final float m_horizontal;
    private final float m_vertical;

    public ScaleFactor(float horizontal, float vertical) {
        m_horizontal = horizontal;
        m_vertical = vertical;
    }

    public float getHorizontal() {
        return m_horizontal;
    }

    public float getVertical() {
        return m_vertical;
    }

    @Override
    public String toString() {
        return m_horizontal + "x" + m_vertical;
    }
}
