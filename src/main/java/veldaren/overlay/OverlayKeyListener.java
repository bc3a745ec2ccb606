/*
 * Handles keys typed on the target text field while its drop-down list is open. Up and Down move
 * the list's selection, Enter confirms it and Escape cancels. Every other key, including the
 * arrows when the list is empty, is left to the text field.
 */
package veldaren.overlay;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JList;

/**
 * Keys on the target text field while the drop down list shows: the arrow keys move the list's
 * selection, Enter picks the selected item and Escape closes the list without one.
 */
class OverlayKeyListener extends KeyAdapter {
    final ListOverlay<?> owner;

    OverlayKeyListener(ListOverlay<?> owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            // A step of +1 moves the selection down one row and -1 moves it up one row.
            case KeyEvent.VK_DOWN -> move(e, 1);
            case KeyEvent.VK_UP -> move(e, -1);
            case KeyEvent.VK_ENTER -> {
                // The key is consumed so that the text field does not also act on Enter.
                e.consume();
                owner.confirmSelection();
            }
            case KeyEvent.VK_ESCAPE -> {
                e.consume();
                owner.cancel();
            }
            default -> {
            }
        }
    }

    private void move(KeyEvent e, int step) {
        JList<?> list = listOf(owner);
        // An empty or missing list returns before the event is consumed, so the arrow key still
        // reaches the text field.
        if (list == null || list.getModel().getSize() == 0) {
            return;
        }
        e.consume();
        // The new index is kept within 0 and size-1. With 5 items: no selection (-1) plus 1 gives
        // 0, -1 minus 1 gives -2 and is clamped to 0, and 4 plus 1 is held at 4.
        int index = Math.max(0, Math.min(list.getModel().getSize() - 1, list.getSelectedIndex() + step));
        list.setSelectedIndex(index);
        // Scrolls the list so that the newly selected row is visible.
        list.ensureIndexIsVisible(index);
    }

    /** The drop down list shown in the overlay. */
    static JList<?> listOf(ListOverlay<?> overlay) {
        // Only the overlay's direct children are searched, and the first JList found is returned.
        for (Component c : overlay.getComponents()) {
            if (c instanceof JList<?> list) {
                return list;
            }
        }
        return null;
    }
}
