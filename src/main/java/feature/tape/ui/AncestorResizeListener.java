/*
 * Recomputes the owning DetailPanel's size through DetailPanel.updateSize each time any ancestor
 * container in its hierarchy is resized.
 */
package feature.tape.ui;

import java.awt.event.HierarchyBoundsAdapter;
import java.awt.event.HierarchyEvent;

/**
 * Updates the panel when an ancestor is resized
 */
class AncestorResizeListener extends HierarchyBoundsAdapter
{
    final DetailPanel owner;

    AncestorResizeListener(final DetailPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void ancestorResized(final HierarchyEvent e) {
        DetailPanel.updateSize(owner);
    }
}
