/*
 * Redraws a ContractComboBox whose element is still being resolved. It puts the box's selected
 * item into the editor again and repaints the box, so information that arrived in the meantime
 * appears.
 */
package veldaren.contract;

import veldaren.ScannerTabPanel;

/**
 * The periodic refresh of a {@link ContractComboBox} whose element is not resolved yet: its editor
 * shows the selected item again, with what is known of it by now.
 */
class RefreshRunnable implements Runnable {

    final ContractComboBox owner;

    RefreshRunnable(ContractComboBox owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ScannerTabPanel editor = owner.getComboEditor();
        if (editor != null) {
            // The same item object is set again, so the editor re-renders it with the information
            // now available.
            editor.setItem(owner.getSelectedItem());
        }
        // The repaint also happens when there is no editor, so the box's own rendering picks up
        // the new data.
        owner.repaint();
    }
}
