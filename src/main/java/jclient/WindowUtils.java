/*
 * Static window helpers. restore clears only the iconified bit of a frame's extended state and
 * leaves the other bits in place, so a maximized frame that was minimized comes back maximized.
 */
package jclient;

import java.awt.Frame;
import java.awt.Window;

/**
 * Helpers for the application's windows.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    /** Takes an iconified frame out of the iconified state; other windows are left as they are. */
    public static void restore(Window window) {
        if (window instanceof Frame) {
            Frame frame = (Frame) window;
            int state = frame.getExtendedState();
            if ((state & Frame.ICONIFIED) != 0) {
                frame.setExtendedState(state & ~Frame.ICONIFIED);
            }
        }
    }
}
