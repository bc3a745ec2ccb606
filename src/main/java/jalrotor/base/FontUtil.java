/*
 * Normalises a cell font to plain style with a floor of 9 points.
 */
package jalrotor.base;

import java.awt.Font;

/**
 * Fonts of the account windows' cells.
 */
public final class FontUtil {
    private FontUtil() {
    }

    /** The font as the cells show it: plain weight, at least 9 points; the default font for none. */
    public static Font adjust(Font font) {
        if (font == null)
            return new Font(Font.DIALOG, Font.PLAIN, 12);
        // Example: an 8-point bold font becomes 9-point plain; a 12-point italic font stays at 12
        // points, now plain.
        return font.getSize2D() < 9f ? font.deriveFont(Font.PLAIN, 9f) : font.deriveFont(Font.PLAIN);
    }
}
