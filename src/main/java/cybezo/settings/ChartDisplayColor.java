/*
 * Base of the chart colors. Two nullable Integer fields hold ARGB values, the getters turn them
 * back into Color objects with their alpha, and the three HTML getters give the primary color as
 * "#rrggbb". Subclasses change the colors only through copyColors and setColors.
 */
package cybezo.settings;

import java.awt.Color;

import jxmlable.DontObfuscate;

/**
 * A chart color: the primary color, and the secondary color it is paired with. Both are kept as
 * ARGB values (as TimeSalesColors keeps its colors), which the XML settings store and read back.
 */
public class ChartDisplayColor implements DontObfuscate {
    private Integer m_primaryColor;
    private Integer m_secondaryColor;

    protected ChartDisplayColor() {
    }

    protected ChartDisplayColor(Color primaryColor, Color secondaryColor) {
        m_primaryColor = argb(primaryColor);
        m_secondaryColor = argb(secondaryColor);
    }

    public Color getPrimaryColor() {
        // Builds a new Color on each call, keeping the alpha because hasalpha is true; returns
        // null while the value is unset.
        return m_primaryColor == null ? null : new Color(m_primaryColor, true);
    }

    public Color getSecondaryColor() {
        return m_secondaryColor == null ? null : new Color(m_secondaryColor, true);
    }

    /** @return the primary color as an HTML color value, "#rrggbb" */
    public String toHtml() {
        // The alpha is dropped: red 255, green 128 and blue 0 give "#ff8000" whatever the alpha
        // is.
        return String.format("#%02x%02x%02x", getPrimaryColor().getRed(), getPrimaryColor().getGreen(),
                getPrimaryColor().getBlue());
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
        m_primaryColor = argb(color);
        m_secondaryColor = argb(color);
    }

    private static Integer argb(Color color) {
        // getRGB gives the sRGB value with alpha in the top byte; opaque pure blue, for example,
        // is 0xFF0000FF.
        return color == null ? null : color.getRGB();
    }
}
