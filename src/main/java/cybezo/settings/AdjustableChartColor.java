/*
 * Mutable chart color built on ChartDisplayColor's two stored colors, plus a link to the
 * ConstantChartColor it came from. setFrom and assign copy the colors and update that link.
 * setColor changes only the colors, so the link survives a color the user picks. clone goes
 * through assign, so a copy keeps both the colors and the link.
 */
package cybezo.settings;

import java.awt.Color;

/**
 * A chart color the user can change. It starts from one of the constant colors and keeps naming
 * itself after it when the user picks a color of his own.
 */
public class AdjustableChartColor extends ChartDisplayColor {
    /** The constant color this color was last set from; it names the color in labels. */
    private ConstantChartColor m_constantColor;

    /** Used when the color is read from the settings file. */
    public AdjustableChartColor() {
    }

    public AdjustableChartColor(ConstantChartColor color) {
        setFrom(color);
    }

    public ConstantChartColor getConstantColor() {
        return m_constantColor;
    }

    /** @return the primary color */
    public Color getColor() {
        return getPrimaryColor();
    }

    /** Takes the colors of the constant color. */
    public void setFrom(ConstantChartColor color) {
        copyColors(color);
        // The color values are copied, not shared, so later changes to this color leave the
        // constant color untouched.
        m_constantColor = color;
    }

    /** Takes the colors of the other color, and its constant color when it has one. */
    public void assign(ChartDisplayColor color) {
        copyColors(color);
        if (color instanceof ConstantChartColor) {
            m_constantColor = (ConstantChartColor) color;
        } else if (color instanceof AdjustableChartColor) {
            m_constantColor = ((AdjustableChartColor) color).m_constantColor;
        }
    }

    /** Sets a color of the user's own. */
    public void setColor(Color color) {
        // Primary and secondary both become the given color, and m_constantColor is kept.
        setColors(color);
    }

    /** @return a separate color with the same colors and constant color */
    @Override
    public AdjustableChartColor clone() {
        AdjustableChartColor copy = new AdjustableChartColor();
        copy.assign(this);
        return copy;
    }
}
