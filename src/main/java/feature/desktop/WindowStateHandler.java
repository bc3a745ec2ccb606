/*
 * Forwards each window state event unchanged to the controller's onWindowStateChanged, fitting the
 * controller to the AWT WindowStateListener interface.
 */
package feature.desktop;

import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

class WindowStateHandler implements WindowStateListener {
    final DesktopWindowController controller;

    WindowStateHandler(DesktopWindowController desktopWindowController) {
        this.controller = desktopWindowController;
    }

    @Override
    public void windowStateChanged(WindowEvent event) {
        this.controller.onWindowStateChanged(event);
    }
}
