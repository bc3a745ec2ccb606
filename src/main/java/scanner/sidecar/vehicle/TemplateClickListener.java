/*
 * Passes a click on a template's name to the list panel's openTemplate, always at the fields
 * section. This differs from the icon listener, which runs the open action directly.
 */
package scanner.sidecar.vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A click on a template's name opens it in the editor.
 */
class TemplateClickListener implements ActionListener {
    final VehicleListPanel panel;
    final SidecarScannerTemplate template;

    TemplateClickListener(VehicleListPanel panel, SidecarScannerTemplate template) {
        this.panel = panel;
        this.template = template;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.openTemplate(template, ZippyType.FIELDS);
    }
}
