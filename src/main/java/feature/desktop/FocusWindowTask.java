/*
 * Runnable that brings a frame back into focus, first moving it to a stored point when the layout
 * settings keep window positions. A maximized frame is left alone: it is neither moved nor
 * focused.
 */
package feature.desktop;

import java.awt.Point;

import jclient.MainFrame;

class FocusWindowTask implements Runnable {
    final MainFrame frame;

    final Point point;

    final PositionSaveTask saveTask;

    FocusWindowTask(PositionSaveTask positionSaveTask, MainFrame frame, Point point) {
        this.saveTask = positionSaveTask;
        this.frame = frame;
        this.point = point;
    }

    @Override
    public void run() {
        int i = this.frame.getExtendedState();
        if (!DesktopContainer.altFlow) {
            // 6 is Frame.MAXIMIZED_BOTH
            if (i == 6) {
                return;
            }
            // i is reused as a boolean here: 1 when positions are kept, 0 otherwise.
            i = DesktopWindowController.getApp().getSettings().getLayoutSettings().isKeepWindowPosition() ? 1 : 0;
        }
        if (i != 0)
            this.frame.setLocation(this.point);
        this.frame.requestFocus();
    }
}
