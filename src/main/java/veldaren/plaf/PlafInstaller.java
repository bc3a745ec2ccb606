/*
 * Refreshes the display of every displayable window of the program on the event thread. It runs
 * once soon after construction and again on each call to install.
 */
package veldaren.plaf;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Installs the program's look on the windows of a window manager: each open window is brought up
 * to date by the PlafManager (its blades laid out again and repainted).
 */
public class PlafInstaller {

    private final Object windowManager;

    // guess: the window manager (CoreFactory's, type not written yet) is kept as the owner only;
    // the look goes to all open windows of the program
    public PlafInstaller(Object windowManager) {
        this.windowManager = windowManager;
        // Deferred to the event dispatch thread, as it touches Swing components, and runs after
        // the constructor returns.
        SwingUtilities.invokeLater(this::install);
    }

    public Object getWindowManager() {
        return windowManager;
    }

    /** Brings every open window's display up to date. */
    public void install() {
        for (Window window : Window.getWindows()) {
            // Windows without a native peer are skipped.
            if (window.isDisplayable()) PlafManager.getInstance().update(window);
        }
    }
}
