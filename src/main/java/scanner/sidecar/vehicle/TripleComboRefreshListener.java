/*
 * On any action event, asks TripleComboPanel to apply the combo panel's current change; the event
 * itself is not read.
 */
package scanner.sidecar.vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TripleComboRefreshListener implements ActionListener {
    final IndustrySelectionPanel popup;
    final TripleComboPanel comboPanel;

    TripleComboRefreshListener(TripleComboPanel comboPanel, IndustrySelectionPanel popup) {
        this.comboPanel = comboPanel;
        this.popup = popup;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TripleComboPanel.applyChange(comboPanel);
    }
}
