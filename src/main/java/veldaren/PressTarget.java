/*
 * Single-method callback for presses, with a static form that calls it on a given target.
 */
package veldaren;

import java.awt.event.MouseEvent;

/**
 * A component that handles mouse presses only; a {@link PressMouseAdapter} passes them on.
 */
public interface PressTarget {

    void onPress(MouseEvent event);

    static void onPress(PressTarget target, MouseEvent event) {
        target.onPress(event);
    }
}
