/*
 * Passes moves and resizes of the target's ancestor containers on to the ComponentOverlay, so that
 * the overlay can follow a target whose window or parent panel changes.
 */
package veldaren.overlay;

import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;

/**
 * Tells the overlay when a container above its target moves or is resized.
 */
class TargetBoundsListener implements HierarchyBoundsListener {
    final ComponentOverlay overlay;

    TargetBoundsListener(ComponentOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void ancestorMoved(HierarchyEvent e) {
        overlay.onAncestorMoved(e);
    }

    @Override
    public void ancestorResized(HierarchyEvent e) {
        overlay.onAncestorResized(e);
    }
}
