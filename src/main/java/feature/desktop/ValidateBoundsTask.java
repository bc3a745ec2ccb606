/*
 * Checks whether the container's bounds changed since the last run. If they now lie near the frame
 * of a registered desktop state's owner, that owner window is activated. At the end of the run,
 * the current bounds become the previous bounds, except when no desktop state matches, because
 * that path returns first.
 */
package feature.desktop;

import java.awt.Rectangle;

import javax.swing.SwingUtilities;

import jclient.MainFrame;
import jclient.ClientApp;

import veldaren.plaf.BoundsUtils;

class ValidateBoundsTask implements Runnable {
    final DesktopContainer container;

    ValidateBoundsTask(DesktopContainer desktopContainer) {
        this.container = desktopContainer;
    }

    @Override
    public void run() {
        boolean bool = DesktopContainer.altFlow;
        Rectangle rectangle = this.container.getBounds();
        if (!bool) {
            if (!DesktopContainer.boundsUnchanged(this.container, rectangle, DesktopContainer.getPreviousBounds(this.container))) {
                DesktopState desktopState = this.container.getStateRegistry().find(rectangle);
                // On this early return, the previous bounds are not updated, so the next run
                // compares against the older value.
                if (desktopState == null)
                    return;
                MainFrame frame = desktopState.getOwner().getFrame();
                if (BoundsUtils.isNear(12, frame.getBounds(), new Rectangle(rectangle), false, false, false, false)) {
                    ClientApp.getInstance().getWindowManager().activate(desktopState.getOwner());
                    // The move to the new bounds is deferred to a later event-queue pass and
                    // happens only when the layout settings keep window positions.
                    if (DesktopContainer.getApp().getSettings().getLayoutSettings().isKeepWindowPosition())
                        SwingUtilities.invokeLater(new MoveToBoundsTask(this, rectangle));
                }
            }
        }
        DesktopContainer.setPreviousBounds(this.container, rectangle);
    }
}
