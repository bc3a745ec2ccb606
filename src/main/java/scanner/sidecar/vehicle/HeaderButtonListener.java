/*
 * Action for the template list header: each press hands a newly constructed, empty template to the
 * list panel's openTemplate on the fields view.
 */
package scanner.sidecar.vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The header action of the template list: opens a new, empty template in the editor.
 */
class HeaderButtonListener implements ActionListener {
    final VehicleListPanel panel;

    HeaderButtonListener(VehicleListPanel panel) {
        this.panel = panel;
    }

    /**
     * A new template is built on every press, so nothing typed into an earlier one carries over.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // guess: the header action creates a template
        panel.openTemplate(new SidecarScannerTemplate(), ZippyType.FIELDS);
    }
}
