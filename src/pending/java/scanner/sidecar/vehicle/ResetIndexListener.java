package scanner.sidecar.vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetIndexListener implements ActionListener {
    final ComboFilterPopup popup;
    final TripleComboPanel comboPanel;

    ResetIndexListener(TripleComboPanel comboPanel, ComboFilterPopup popup) {
        this.comboPanel = comboPanel;
        this.popup = popup;
    }

    /**
     * Selects index 0, the first entry, of the filter group's component; the popup reference is
     * not read here.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        TripleComboPanel.getFilterGroup(comboPanel).getComponent().setSelectedIndex(0);
    }
}
