/*
 * Routes the list's mouse releases and the box's item changes to the FeatureComboPopup it was
 * built for.
 */
package veldaren;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener of a {@link FeatureComboPopup}'s list and item listener of its box: releasing the
 * mouse on a row picks it (FeatureComboPopup.handleMouseSelection); when the box's selection
 * changes, the list selects the same entry.
 */
class PopupListListener extends MouseAdapter implements ItemListener {

    final FeatureComboPopup popup;

    PopupListListener(FeatureComboPopup popup) {
        this.popup = popup;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // The event is stored before handleMouseSelection runs, so it is already recorded while
        // that selection is handled.
        FeatureComboPopup.setLastMouseEvent(e);
        popup.handleMouseSelection(e);
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // A change of selection also fires DESELECTED for the old item; only SELECTED triggers the
        // sync, so it runs once per change.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            popup.syncSelectionFromCombo();
        }
    }
}
