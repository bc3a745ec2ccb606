package scanner.sidecar.vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A click on a predefined template in the template library opens it in the editor.
 */
class OpenTemplateAction implements ActionListener {
    final TemplateListPanel panel;
    final SidecarScannerTemplate template;

    OpenTemplateAction(TemplateListPanel panel, SidecarScannerTemplate template) {
        this.panel = panel;
        this.template = template;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.getHost().applyTemplate(template, ZippyType.FIELDS);
    }
}
