/*
 * Makes the list item under the mouse pointer the selected item as the pointer moves, in the same
 * way a combo box drop-down behaves.
 */
package veldaren.overlay;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JList;

/**
 * The item under the mouse becomes the selected one, as in a combo box's drop down.
 */
class ListMouseMotionListener extends MouseMotionAdapter {
    final ListOverlay<?> owner;

    ListMouseMotionListener(ListOverlay<?> owner) {
        this.owner = owner;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        JList<?> list = (JList<?>) e.getSource();
        int index = list.locationToIndex(e.getPoint());
        // The selection is changed only when the item differs, so ordinary pointer movement does
        // not fire repeated selection events.
        if (index >= 0 && index != list.getSelectedIndex()) {
            list.setSelectedIndex(index);
        }
    }
}
