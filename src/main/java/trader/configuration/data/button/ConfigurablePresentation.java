/*
 * An unchangeable colour pair for a configurable button: the background and text colours are set
 * once in the constructor and only read after that.
 */
package trader.configuration.data.button;

import java.awt.Color;

/**
 * How a configurable button looks: its background and text colours.
 */
public class ConfigurablePresentation {
    private final Color background;
    private final Color foreground;

    public ConfigurablePresentation(Color background, Color foreground) {
        this.background = background;
        this.foreground = foreground;
    }

    public Color getBackground() {
        return this.background;
    }

    public Color getForeground() {
        return this.foreground;
    }
}
