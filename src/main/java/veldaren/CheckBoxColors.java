/*
 * Immutable pair of background and foreground colours, read by ColoredCheckBoxUI when it installs
 * its defaults.
 */
package veldaren;

import java.awt.Color;

/**
 * The background and text colours of a {@link ColoredCheckBox}.
 */
public class CheckBoxColors {

    private final Color background;
    private final Color foreground;

    public CheckBoxColors(Color background, Color foreground) {
        this.background = background;
        this.foreground = foreground;
    }

    public Color getBackground() {
        return background;
    }

    public Color getForeground() {
        return foreground;
    }
}
