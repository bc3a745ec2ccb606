/*
 * Action for one predefined template in the library list: the record store copies it, and the
 * panel's host applies that copy on the fields view.
 */
package scanner.sidecar.vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A click on a predefined template in the template library opens a copy of it in the editor.
 */
class OpenTemplateAction implements ActionListener {
    final TemplateListPanel panel;
    final SidecarScannerTemplate template;

    /**
     * Keeps the library's template object itself; copyTemplate is called again on every click.
     */
    OpenTemplateAction(TemplateListPanel panel, SidecarScannerTemplate template) {
        this.panel = panel;
        this.template = template;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // the server's template opens as the user's editable copy, whose Apply shows it in the scanner
        panel.getHost().applyTemplate(SectionPanel.getSidecarScanner().getRecordStore().copyTemplate(template), ZippyType.FIELDS);
    }
}
