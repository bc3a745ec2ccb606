/*
 * Click handler for a column panel's filter check box. When the box is selected and its filter can
 * be activated but is not active yet, the filter is activated, added to the scanner's filter
 * model, and the enclosing SidecarWindow2 is packed. In every other case the box's selection is
 * flipped and passed to applyFilterActive.
 */
package scanner.sidecar.vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ToggleAction implements ActionListener {
    final ScannerColumnPanel owner;

    ToggleAction(ScannerColumnPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        if (owner.getFilterBox().isSelected()) {

            if (ScannerColumnPanel.filterOf(owner).canActivate() &&
                !ScannerColumnPanel.filterOf(owner).isActive()) {

                ScannerColumnPanel.filterOf(owner).setActive(true);
                owner.getSidecarScanner().getFilterModel().addFilter(
                    ScannerColumnPanel.filterOf(owner));
                veldaren.sidecar.SidecarWindow2 dialog =
                    (veldaren.sidecar.SidecarWindow2) SwingUtilities
                        .getWindowAncestor(owner);

                // With no window ancestor, the filter stays added but nothing is packed.
                if (dialog == null) {
                    return;
                }
                dialog.pack();
                return;
            }
        }

        owner.getFilterBox().setSelected(!owner.getFilterBox().isSelected());

        ScannerColumnPanel.applyFilterActive(owner,
            owner.getFilterBox().isSelected());
    }
}
