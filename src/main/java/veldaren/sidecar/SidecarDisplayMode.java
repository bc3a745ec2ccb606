/*
 * Each mode is a fixed set of four feature flags that sidecar code reads through the query
 * methods. forScreen picks a mode once from the default screen device's translucency support.
 * doTransparentWindow acts only in TRANSPARENT mode.
 */
package veldaren.sidecar;

import java.awt.Color;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

/**
 * How a sidecar window is drawn: with a see-through background where the screen supports it,
 * otherwise opaque over a screenshot of what lies beneath, or plain rectangular.
 */
public enum SidecarDisplayMode {
    /** Per-pixel translucent window: rounded corners, pointer and fading. */
    TRANSPARENT(true, true, true, false),
    /** Opaque window painted over a screenshot taken before it shows; a move makes it stale. */
    OPAQUE_WITH_SCREENSHOT(true, true, false, true),
    /** Plain opaque rectangle without pointer. */
    OPAQUE(false, false, false, false);

    /**
     * Set per constant in the declarations above and never changed.
     */
    private final boolean roundedCorners;
    private final boolean pointer;
    private final boolean fade;
    private final boolean hideOnMove;

    SidecarDisplayMode(boolean roundedCorners, boolean pointer, boolean fade, boolean hideOnMove) {
        this.roundedCorners = roundedCorners;
        this.pointer = pointer;
        this.fade = fade;
        this.hideOnMove = hideOnMove;
    }

    public boolean supportsRoundedCorners() {
        return roundedCorners;
    }

    public boolean displaySidecarPointer() {
        return pointer;
    }

    public boolean supportsFadeAnimation() {
        return fade;
    }

    public boolean hideSidecarOnMove() {
        return hideOnMove;
    }

    /**
     * Gives an undecorated window a see-through background in the TRANSPARENT mode.
     */
    public void doTransparentWindow(Window window) {
        if (this == TRANSPARENT) {
            // Fully transparent background, so pixels the window does not paint show what lies
            // beneath; Swing refuses a non-opaque background on a decorated frame or dialog.
            window.setBackground(new Color(0, 0, 0, 0));
        }
    }

    /**
     * The best mode the default screen supports.
     */
    public static SidecarDisplayMode forScreen() {
        // A headless environment has no screen device to query, so the plain mode is the only
        // choice.
        if (GraphicsEnvironment.isHeadless()) {
            return OPAQUE;
        }
        GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        // Both per-pixel and whole-window translucency are required; lacking either gives the
        // screenshot mode, so on a real screen this method never returns OPAQUE.
        if (device.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSLUCENT)
                && device.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.TRANSLUCENT)) {
            return TRANSPARENT;
        }
        return OPAQUE_WITH_SCREENSHOT;
    }
}
