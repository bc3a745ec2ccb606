package cybezo.settings;

import java.awt.Color;

import jxmlable.DontObfuscate;

/**
 * A chart color: the primary color, and the secondary color it is paired with.
 */
public class ChartDisplayColor implements DontObfuscate {
    private Color m_primaryColor;
    private Color m_secondaryColor;

    protected ChartDisplayColor() {
    }

    protected ChartDisplayColor(Color primaryColor, Color secondaryColor) {
        m_primaryColor = primaryColor;
        m_secondaryColor = secondaryColor;
    }

    public Color getPrimaryColor() {
        return m_primaryColor;
    }

    public Color getSecondaryColor() {
        return m_secondaryColor;
    }

    /** @return the primary color as an HTML color value, "#rrggbb" */
    public String toHtml() {
        return String.format("#%02x%02x%02x", m_primaryColor.getRed(), m_primaryColor.getGreen(),
                m_primaryColor.getBlue());
    }

    /** @return the primary color as an HTML color value, "#rrggbb" */
    public String getHtmlColor() {
        return toHtml();
    }

    /** @return the primary color as an HTML color value, "#rrggbb" */
    public String getHtmlValue() {
        return toHtml();
    }

    /** Takes both colors of the other color. */
    protected void copyColors(ChartDisplayColor other) {
        m_primaryColor = other.m_primaryColor;
        m_secondaryColor = other.m_secondaryColor;
    }

    /** Sets both colors to the one given. */
    protected void setColors(Color color) {
        m_primaryColor = color;
        m_secondaryColor = color;
    }
}
