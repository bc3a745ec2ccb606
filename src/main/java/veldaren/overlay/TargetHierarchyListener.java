/*
 * Forwards the target's hierarchy events to the ComponentOverlay, but only those where the
 * target's parent has changed.
 */
package veldaren.overlay;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

/**
 * Tells the overlay when its target joins, leaves or changes its container.
 */
class TargetHierarchyListener implements HierarchyListener {
    final ComponentOverlay overlay;

    TargetHierarchyListener(ComponentOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void hierarchyChanged(HierarchyEvent e) {
        // Other hierarchy changes are dropped here. For example, an event that carries only
        // SHOWING_CHANGED does not reach the overlay.
        if ((e.getChangeFlags() & HierarchyEvent.PARENT_CHANGED) != 0) {
            overlay.onHierarchyChanged(e);
        }
    }
}
