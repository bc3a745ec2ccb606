/*
 * Constant holder for toolbar font names; the private constructor blocks any instance.
 */
package jtoolbar;

/**
 * Font names used for the toolbar's text.
 */
public final class ToolbarFonts {
    /** Java's logical dialog font, used where the locale needs it. */
    public static final String DIALOG_FONT_NAME = "Dialog";

    private ToolbarFonts() {
    }
}
