/*
 * Takes a chart colour in its two forms, on screen and in print, so a view can show each one.
 */
package cybezo.settings;

import java.awt.Color;

/**
 * Shows a chart colour as it looks on screen and as it is printed.
 */
public interface ColorTarget {
    void setScreenColor(Color color);

    void setPrintColor(Color color);
}
