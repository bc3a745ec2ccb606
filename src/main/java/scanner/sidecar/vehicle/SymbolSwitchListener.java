/*
 * Listens for selection changes on a switch model and has the template list panel rebuild its
 * items. Every other switch event is left to the no-op base.
 */
package scanner.sidecar.vehicle;

import jutils.ArString;

import veldaren.switchcomponent.NoOpSwitchListener;
import veldaren.switchcomponent.SwitchModel;

/**
 * Other symbols switched on in the template library: the templates matching them are listed.
 */
class SymbolSwitchListener extends NoOpSwitchListener {
    final TemplateListPanel panel;
    final SwitchModel model;

    SymbolSwitchListener(TemplateListPanel panel, SwitchModel model) {
        this.panel = panel;
        this.model = model;
    }

    @Override
    public void onSelectionChanged(ArString oldSelection, ArString newSelection) {
        // Both selections are ignored, and the panel's whole item list is refreshed on every
        // change.
        TemplateListPanel.refreshItemsOf(panel);
    }
}
