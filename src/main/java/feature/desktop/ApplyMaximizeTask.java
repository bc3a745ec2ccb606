/*
 * Runnable that sets the controller's frame host to the maximized or the normal frame state.
 */
package feature.desktop;

class ApplyMaximizeTask implements Runnable {
    final boolean maximize;

    final DesktopController controller;

    ApplyMaximizeTask(DesktopController desktopController, boolean maximize) {
        this.controller = desktopController;
        this.maximize = maximize;
    }

    @Override
    public void run() {
        boolean bool = DesktopContainer.altFlow;
        // Maximizing sets state 6; otherwise 0 is set. These values are Frame state
        // bits (MAXIMIZED_BOTH, or NORMAL).
        if (!bool && this.maximize)
            DesktopController.getHost(this.controller).setFrameState(6, true);
        FrameHost host = DesktopController.getHost(this.controller);
        // Example: maximize=false gives state 0, so the host is set to normal and the maximizing
        // call above is skipped.
        int state = this.maximize ? 6 : 0;
        if (!bool)
            state = state != 0 ? 6 : 0;
        host.setFrameState(state, true);
    }
}
