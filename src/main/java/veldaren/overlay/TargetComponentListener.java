/*
 * Forwards all four component events of the target (resized, moved, shown and hidden) one-to-one
 * to the matching handlers of the ComponentOverlay.
 */
package veldaren.overlay;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Passes the target's moves, resizes, showing and hiding on to its overlay.
 */
class TargetComponentListener implements ComponentListener {
    final ComponentOverlay overlay;

    TargetComponentListener(ComponentOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        overlay.onTargetResized(e);
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        overlay.onTargetMoved(e);
    }

    @Override
    public void componentShown(ComponentEvent e) {
        overlay.onTargetShown(e);
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        overlay.onTargetHidden(e);
    }
}
