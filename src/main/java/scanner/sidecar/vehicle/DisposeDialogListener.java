/*
 * Disposes a popup when an action fires. The popup is looked up from the combo panel's owner each
 * time through IndustrySelectionPanel.popupOf, rather than taken from the field.
 */
package scanner.sidecar.vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisposeDialogListener implements ActionListener {
    final IndustrySelectionPanel popup;
    final TripleComboPanel comboPanel;

    DisposeDialogListener(TripleComboPanel comboPanel, IndustrySelectionPanel popup) {
        this.comboPanel = comboPanel;
        this.popup = popup;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        IndustrySelectionPanel.popupOf(comboPanel.owner).dispose();
    }
}
