/*
 * Handles keys typed on the drop-down list itself. Enter confirms the selection and Escape cancels
 * it; all other keys pass through untouched.
 */
package veldaren.overlay;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keys on the drop down list: Enter picks the selected item, Escape closes the list without one.
 */
class ListKeyListener extends KeyAdapter {
    final ListOverlay<?> owner;

    ListKeyListener(ListOverlay<?> owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // The key is consumed before the overlay acts, so other listeners and the default key
            // bindings do not also handle Enter.
            e.consume();
            owner.confirmSelection();
        } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            e.consume();
            owner.cancel();
        }
    }
}
