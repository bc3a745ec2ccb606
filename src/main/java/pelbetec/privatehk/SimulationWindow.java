/*
 * Lets a simulation window learn that it is closing or shown again.
 */
package pelbetec.privatehk;

/**
 * A window of the simulation tool that is told when the user closes it (WindowCloseHandler), so
 * what it runs (a scenario played back into its console) stops with it.
 */
interface SimulationWindow {

    /** The window is closing (true) or shown again (false). */
    void setClosing(boolean closing);

    /**
     * A static helper that forwards to the window's own setClosing.
     */
    static void setClosing(SimulationWindow window, boolean closing) {
        window.setClosing(closing);
    }
}
