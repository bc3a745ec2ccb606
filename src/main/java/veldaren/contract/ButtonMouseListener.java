/*
 * Mouse listener on the box's button that switches the box to typing on a left press.
 */
package veldaren.contract;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.SwingUtilities;

import veldaren.BladeEditableComboMode;
import veldaren.ScannerTabPanel;

/**
 * Pressing a button of a {@link ContractComboBox} (its arrow) with the left mouse button puts the
 * box into EDIT mode with the focus in its field, so the user can type a symbol while the list
 * shows.
 */
class ButtonMouseListener extends MouseAdapter {

    final ContractComboBox owner;

    ButtonMouseListener(ContractComboBox owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // Middle and right presses are ignored.
        if (!SwingUtilities.isLeftMouseButton(e)) {
            return;
        }
        // Switched first so the edit card is showing when focus is requested; a hidden component
        // cannot take focus.
        owner.switchMode(BladeEditableComboMode.EDIT);
        ScannerTabPanel editor = owner.getComboEditor();
        // With no editor the mode still changes, but no field gets focus.
        if (editor != null) {
            editor.getFocusComponent().requestFocusInWindow();
        }
    }
}
