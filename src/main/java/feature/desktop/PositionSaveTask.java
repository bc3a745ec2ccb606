/*
 * Runs when DesktopWindowController's 500 ms size timer fires. It recomputes the minimum size
 * without the saved offsets. Only if ArrayUtils reports a location fix and the window is not
 * maximized does it schedule a FocusWindowTask 500 ms later.
 */
package feature.desktop;

import java.awt.Frame;
import java.awt.Point;

import jclient.MainFrame;

import jutils.ArrayUtils;
import obtator.jutils.thread.TaskQueue;

class PositionSaveTask implements Runnable {
    
    final DesktopWindowController controller;
    
    PositionSaveTask(DesktopWindowController desktopWindowController) {
        controller = desktopWindowController;
    }
    
    @Override
    public void run() {
        // The desktop panel's location is captured before computeMinimumSize runs, so the
        // scheduled task receives the position as it was when the timer fired.
        final Point desktopLocation = controller.getDesktop().getDesktopPanel().getLocation();
        final MainFrame window = controller.getDesktop().getFrame();
        controller.computeMinimumSize(false);
        if (!ArrayUtils.isLocationFixNeeded()) {
            return;
        }
        //nothing more to do for a maximized window
        if (window.getExtendedState() == Frame.MAXIMIZED_BOTH) {
            return;
        }
        TaskQueue.schedule(500, new FocusWindowTask(this, window, desktopLocation));
    }
}
