/*
 * Lets callers read and change the colour a component shows for a colour setting without knowing
 * which component property holds it.
 */
package cybezo.settings;

import java.awt.Color;
import java.awt.Component;

/**
 * Reads and writes the colour a colour setting is shown with on a component.
 */
public interface ColorAccessor {
    Color getBackgroundColor(Component c);

    void setBackgroundColor(Component c, Color color);
}
