/*
 * Handles a frame state change. It locks the desktop and notifies the desktop manager. When the
 * frame goes from maximized back to normal, it clears the frame's minimum size and applies the
 * stored rectangle.
 */
package feature.desktop;

import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import jclient.MainFrame;

class WindowStateTask implements Runnable {
    final WindowEvent windowEvent;

    final MainFrame frame;

    final Rectangle rect;

    final DesktopWindowController controller;

    WindowStateTask(DesktopWindowController controller, WindowEvent windowEvent, MainFrame frame, Rectangle rect) {
        this.controller = controller;
        this.windowEvent = windowEvent;
        this.frame = frame;
        this.rect = rect;
    }

    @Override
    public void run() {
        boolean bool = DesktopContainer.altFlow;
        DesktopWindowController.getDesktop(this.controller).getState().setLocked(true);
        DesktopWindowController.getDesktop(this.controller).getDesktopManager().frameStateChanged(DesktopWindowController.getDesktop(this.controller));
        // Example: a change from state 6 to 0 reaches the restore below; a change from 0 to 6, or
        // any other pair, returns after the notification.
        int i = this.windowEvent.getNewState();
        if (!bool) {
            if (i != 0)
                return;
            i = this.windowEvent.getOldState();
        }
        if (i != 6)
            return;
        // The minimum size is cleared first so it cannot hold setBounds above the stored
        // rectangle's size.
        this.frame.setMinimumSize(null);
        this.frame.setBounds(this.rect);
    }
}
