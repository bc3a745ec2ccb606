/*
 * A focus traversal policy that never lets the overlay or anything inside it take the focus, so
 * keystrokes keep going to the target field.
 */
package veldaren.overlay;

import java.awt.Component;

import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingUtilities;

/**
 * Keeps the focus out of the drop down: no component inside the overlay takes it, so typing goes
 * on in the target text field.
 */
class OverlayFocusPolicy extends LayoutFocusTraversalPolicy {
    private static final long serialVersionUID = 1L;

    final ListOverlay<?> owner;

    OverlayFocusPolicy(ListOverlay<?> owner) {
        this.owner = owner;
    }

    @Override
    protected boolean accept(Component c) {
        // Components inside the overlay are rejected before the layout policy's own checks run.
        return !SwingUtilities.isDescendingFrom(c, owner) && super.accept(c);
    }
}
