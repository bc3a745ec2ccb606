/*
 * Combo box UI that keeps a reference to its SidecarComboBox and overrides createPopup to return a
 * ComboPopupMenu built from this UI and the installed combo box.
 */
package scanner.sidecar.vehicle;

import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Look of the sidecar combo box: its drop-down list is a {@link ComboPopupMenu}.
 */
class SidecarComboUI extends BasicComboBoxUI {
    final SidecarComboBox<?> box;

    SidecarComboUI(SidecarComboBox<?> box) {
        this.box = box;
    }

    @Override
    protected ComboPopup createPopup() {
        return new ComboPopupMenu(this, comboBox);
    }
}
