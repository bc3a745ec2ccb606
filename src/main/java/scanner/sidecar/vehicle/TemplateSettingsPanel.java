/*
 * Stacks the index field's label and component vertically. Their visibility follows the template
 * through update, which is called at construction and on each refresh. The dialog is only stored
 * so the static getter can hand it out.
 */
package scanner.sidecar.vehicle;


import javax.swing.BoxLayout;
import javax.swing.JPanel;

import trader.common.tag.LabelKeys;

/**
 * The settings of a template shown in the editor dialog: the index selection, shown only while
 * the template has an index comparison filter.
 */
class TemplateSettingsPanel extends JPanel {
    private final javax.swing.JDialog dialog;
    private final VisibilityToggleField indexField;

    TemplateSettingsPanel(javax.swing.JDialog dialog, SidecarScannerTemplate template) {
        this.dialog = dialog;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setOpaque(false);
        // The field is given this panel as its owner along with the title key and the index
        // selection for the template.
        indexField = new VisibilityToggleField(this, LabelKeys.INDEX_TITLE, new IndexSelectionPanel(template));
        add(indexField.getLabel());
        add(indexField.getComponent());
        // The first update runs after both parts are added, so the starting visibility matches the
        // template.
        indexField.update();
    }

    /** Shows or hides the fields as the template now asks. */
    void refresh() {
        indexField.update();
    }

    static javax.swing.JDialog getDialog(TemplateSettingsPanel panel) {
        return panel.dialog;
    }
}
