/*
 * Static font helper: emphasize ORs BOLD into the current style, so an italic font stays italic,
 * and a font that is already bold gets its style back unchanged.
 */
package feature.mt.client;

import java.awt.Font;

/**
 * Fonts of the news lists.
 */
public final class FontUtils {
    private FontUtils() {
    }

    /** The font of a flagged headline: the font in bold. */
    public static Font emphasize(Font font) {
        return font.deriveFont(font.getStyle() | Font.BOLD);
    }
}
