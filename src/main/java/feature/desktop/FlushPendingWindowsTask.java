/*
 * Releases windows queued on a desktop controller once it can lay out again, then posts an
 * AfterFlushTask to the event queue. A task created for a release only updates the frame layout.
 * Otherwise, under the controller's lock and only when no tasks are active and the controller is
 * ready, it forces a layout, marks the controller released, and moves the pending windows into a
 * local copy while clearing the shared set. Each copied window's desktop handle is then released
 * outside the lock, followed by one more layout pass.
 */
package feature.desktop;

import java.util.LinkedHashSet;

import javax.swing.SwingUtilities;

import jclient.ClientWindow;

class FlushPendingWindowsTask implements Runnable {
    final boolean released;

    final DesktopController controller;

    FlushPendingWindowsTask(DesktopController desktopController, boolean released) {
        this.controller = desktopController;
        this.released = released;
    }

    @Override
    public void run() {
        boolean bool = DesktopContainer.altFlow;
        flush: {
            if (!bool && this.released) {
                DesktopController.getHost(this.controller).getFrame().updateLayout();
                break flush;
            }
            if ((bool || DesktopController.getHost(this.controller).getArranger().getActiveForm() == null)
                    && DesktopController.getHost(this.controller).isSuspended())
                break flush;
            LinkedHashSet<ClientWindow> pendingUpdates = null;
            synchronized (DesktopController.getLock(this.controller)) {
                if (DesktopController.getActiveTasks(this.controller).isEmpty()
                        && (bool || this.controller.isReady())) {
                    DesktopController.getHost(this.controller).getFrame().setLayoutDirty(true);
                    DesktopController.getHost(this.controller).getFrame().updateLayout();
                    DesktopController.markReleased(this.controller);
                    // The copy is taken inside the lock so the shared set can be cleared at once
                    // while the releases below run without holding the lock; the copy keeps the
                    // source set's iteration order.
                    pendingUpdates = new LinkedHashSet<ClientWindow>(DesktopController.getPendingWindows(this.controller));
                    DesktopController.getPendingWindows(this.controller).clear();
                }
            }
            if (pendingUpdates == null)
                break flush;
            for (ClientWindow releasedConfig : pendingUpdates) {
                if (bool)
                    return;
                // Windows with no desktop handle are skipped.
                if (releasedConfig.getDesktopHandle() != null)
                    (releasedConfig.getDesktopHandle()).release();
            }
            // The second layout pass runs only when at least one window was taken from the pending
            // set.
            if (!pendingUpdates.isEmpty())
                DesktopController.getHost(this.controller).getFrame().updateLayout();
        }
        SwingUtilities.invokeLater(new AfterFlushTask(this));
    }
}
