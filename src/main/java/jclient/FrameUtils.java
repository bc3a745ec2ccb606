/*
 * A static helper that is never instantiated and swaps a component's cursor between wait and
 * default. A null frame is ignored, so callers need not check.
 */
package jclient;

import java.awt.Component;
import java.awt.Cursor;

/**
 * Helpers for the application's frames.
 */
public final class FrameUtils {

    private FrameUtils() {
    }

    /** Shows the wait cursor over the frame while it is busy, and the default cursor again after. */
    public static void setBusy(Component frame, boolean busy) {
        if (frame != null) {
            frame.setCursor(Cursor.getPredefinedCursor(busy ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
        }
    }
}
