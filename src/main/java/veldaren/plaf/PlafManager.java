/*
 * A single shared instance that refreshes a window. It asks the window's BladeRootPaneUI, if there
 * is one, to refresh its blades, then lays the window out again and repaints it.
 */
package veldaren.plaf;

import java.awt.Window;

import javax.swing.RootPaneContainer;

/**
 * Brings a window's display up to date after its blade or contents changed.
 */
public final class PlafManager {
    private static final PlafManager INSTANCE = new PlafManager();

    public static PlafManager getInstance() {
        return INSTANCE;
    }

    private PlafManager() {
    }

    /**
     * Lays the window's blade, when it has one, and the window out again and repaints it.
     */
    public void update(Window window) {
        if (window instanceof RootPaneContainer
                && ((RootPaneContainer) window).getRootPane().getUI() instanceof BladeRootPaneUI) {
            ((BladeRootPaneUI) ((RootPaneContainer) window).getRootPane().getUI()).refreshBlades();
        }
        // invalidate before validate forces a fresh layout even when the window was already marked
        // valid.
        window.invalidate();
        window.validate();
        window.repaint();
    }
}
