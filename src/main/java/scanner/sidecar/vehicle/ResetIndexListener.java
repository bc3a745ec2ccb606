package scanner.sidecar.vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetIndexListener implements ActionListener {
    final IndustrySelectionPanel popup;
    final TripleComboPanel comboPanel;

    ResetIndexListener(TripleComboPanel comboPanel, IndustrySelectionPanel popup) {
        this.comboPanel = comboPanel;
        this.popup = popup;
    }

    /**
     * Selects index 0, the first ("any") entry, of the first-level combo; the popup reference is
     * not read here.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        TripleComboPanel.getComboSet(comboPanel).getFirstCombo().setSelectedIndex(0);
    }
}
