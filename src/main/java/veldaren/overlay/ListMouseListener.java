/*
 * Picks a list item when the mouse button is released over it: the item is selected and the
 * overlay confirms it.
 */
package veldaren.overlay;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

/**
 * A click on an item of the drop down list picks it.
 */
class ListMouseListener extends MouseAdapter {
    final ListOverlay<?> owner;

    ListMouseListener(ListOverlay<?> owner) {
        this.owner = owner;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        JList<?> list = (JList<?>) e.getSource();
        // locationToIndex returns -1 only for an empty list. Otherwise it returns the nearest
        // cell, so a release below the last item picks the last one.
        int index = list.locationToIndex(e.getPoint());
        if (index < 0) {
            return;
        }
        // The item is selected first, because confirmSelection acts on whatever item the list has
        // selected.
        list.setSelectedIndex(index);
        owner.confirmSelection();
    }
}
