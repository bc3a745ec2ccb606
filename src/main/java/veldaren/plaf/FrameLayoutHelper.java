/*
 * Singleton with two screen checks for windows: one tests whether a window fits inside a single
 * screen, the other moves and shrinks it into the screen it belongs to.
 */
package veldaren.plaf;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;

/**
 * Keeps windows on the screens.
 */
public final class FrameLayoutHelper {
    private static final FrameLayoutHelper INSTANCE = new FrameLayoutHelper();

    public static FrameLayoutHelper getInstance() {
        return INSTANCE;
    }

    private FrameLayoutHelper() {
    }

    /** Whether the window lies wholly on one screen. */
    public boolean isConstrained(Window window) {
        Rectangle bounds = window.getBounds();
        for (GraphicsDevice device : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()) {
            // Only each device's default configuration is checked, so a window that spans two
            // screens or hangs partly off them all gives false.
            if (device.getDefaultConfiguration().getBounds().contains(bounds)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves the window, and shrinks it if it is larger, so that it lies on its screen.
     */
    public void ensureOnScreen(Window window) {
        GraphicsConfiguration gc = window.getGraphicsConfiguration();
        // Falls back to the default screen when the window has no graphics configuration.
        Rectangle screen = gc != null ? gc.getBounds()
                : GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().getBounds();
        Rectangle b = window.getBounds();
        // Shrinking first keeps the clamp below valid: on a 1920x1080 screen at 0,0, a window 400
        // wide at x 1800 moves to max(0, min(1800, 1520)) = 1520.
        b.width = Math.min(b.width, screen.width);
        b.height = Math.min(b.height, screen.height);
        b.x = Math.max(screen.x, Math.min(b.x, screen.x + screen.width - b.width));
        b.y = Math.max(screen.y, Math.min(b.y, screen.y + screen.height - b.height));
        window.setBounds(b);
    }
}
