/*
 * Registered as a window state listener, it passes state changes of the tab window on to the
 * controller.
 */
package veldaren.sidecar;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

/**
 * Hides the sidecar when its tab window is iconified and shows it again when restored.
 */
class SidecarWindowStateListener implements WindowStateListener {
    final SidecarController controller;

    SidecarWindowStateListener(SidecarController controller) {
        this.controller = controller;
    }

    @Override
    public void windowStateChanged(WindowEvent event) {
        // The new state is a bit mask that can join ICONIFIED with other bits, so only the bit is
        // tested.
        if ((event.getNewState() & Frame.ICONIFIED) != 0) {
            controller.hideSidecarNow();
        } else {
            // Any state without the iconified bit, such as restore or maximize, refreshes the
            // sidecar.
            controller.refreshSidecar();
        }
    }
}
