/*
 * Handles a click on a template's icon by building a TemplateOpenAction for the panel's host
 * dialog and running it straight away at the fields section.
 */
package scanner.sidecar.vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A click on a template's icon applies the template in the dialog at once.
 */
class TemplateButtonListener implements ActionListener {
    final VehicleListPanel panel;
    final SidecarScannerTemplate template;

    TemplateButtonListener(VehicleListPanel panel, SidecarScannerTemplate template) {
        this.panel = panel;
        this.template = template;
    }

    /**
     * run() is called directly. TemplateOpenAction reposts itself to the event thread when it is
     * called from any other thread.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // guess: the icon applies the template without going through the dialog's action queue
        new TemplateOpenAction(panel.getHost(), template, ZippyType.FIELDS).run();
    }
}
