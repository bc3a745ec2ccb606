/*
 * Switch listener for the product selector of the template library: it calls
 * TemplateListPanel.productChanged only when the new selection differs from the old one by equals,
 * so unchanged events are dropped.
 */
package scanner.sidecar.vehicle;

import jutils.ArString;

import veldaren.switchcomponent.NoOpSwitchListener;

/**
 * Another product switched on in the template library: its symbols and templates are listed.
 */
class ProductSwitchListener extends NoOpSwitchListener {
    final TemplateListPanel panel;

    ProductSwitchListener(TemplateListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSelectionChanged(ArString oldSelection, ArString newSelection) {
        if (!newSelection.equals(oldSelection)) {
            TemplateListPanel.productChanged(panel);
        }
    }
}
