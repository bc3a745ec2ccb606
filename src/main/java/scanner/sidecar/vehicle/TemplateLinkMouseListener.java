/*
 * On a mouse click, asks the fields panel to show its selector next to the link label given at
 * construction.
 */
package scanner.sidecar.vehicle;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the link of the fields panel opens the field selector next to the link.
 */
class TemplateLinkMouseListener extends MouseAdapter {
    final ScannerLinkPanel owner;
    final TemplateFieldsPanel fieldsPanel;
    final LinkLabel link;

    TemplateLinkMouseListener(ScannerLinkPanel owner, TemplateFieldsPanel fieldsPanel, LinkLabel link) {
        this.owner = owner;
        this.fieldsPanel = fieldsPanel;
        this.link = link;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Runs on every click, double clicks included, because the event's click count is not
        // checked.
        TemplateFieldsPanel.showSelectorFor(fieldsPanel, link);
    }
}
