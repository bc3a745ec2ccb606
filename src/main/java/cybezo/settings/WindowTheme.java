/*
 * Stores an optional chart background as a ThemeColor, which wraps a Color and hands it back as a
 * Paint.
 */
package cybezo.settings;

import java.awt.Color;
import java.awt.Paint;

/**
 * The look of a chart window: the background its charts are drawn on (none: the chart's own).
 */
public class WindowTheme {

    /** A color of the theme. */
    public static final class ThemeColor {
        private final Color color;

        public ThemeColor(Color color) {
            this.color = color;
        }

        public Paint getPaint() {
            return color;
        }
    }

    private ThemeColor background;

    public ThemeColor getBackground() {
        return background;
    }

    public void setBackground(Color color) {
        // A null colour clears the background instead of wrapping null, so getBackground returns
        // null when no background is set.
        background = color == null ? null : new ThemeColor(color);
    }
}
