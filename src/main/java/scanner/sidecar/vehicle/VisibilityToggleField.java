/*
 * A labelled index-selection panel whose update applies the panel and shows or hides the label and
 * the panel according to the result. It resizes the owner's dialog only when the visibility flips.
 */
package scanner.sidecar.vehicle;

import trader.common.tag.ActionGroup;

class VisibilityToggleField extends LabeledComponent<IndexSelectionPanel> {
    final TemplateSettingsPanel owner;

    VisibilityToggleField(TemplateSettingsPanel owner, ActionGroup tag, IndexSelectionPanel panel) {
        super(tag, panel);
        this.owner = owner;
    }

    @Override
    public void update() {
        // Visibility is read from the label before apply, because setComponentsVisible keeps the
        // label and the component in step.
        boolean visibilityBeforeUpdate = getLabel().isVisible();
        boolean visibilityAfterUpdate = getComponent().apply();

        setComponentsVisible(visibilityAfterUpdate);
        // pack runs only when the visibility flips, since only then does the dialog's preferred
        // size change; otherwise the revalidate below is enough.
        if (visibilityBeforeUpdate != visibilityAfterUpdate)
            TemplateSettingsPanel.getDialog(owner).pack();

        TemplateSettingsPanel.getDialog(owner).getRootPane().revalidate();
    }
}
