/*
 * Editable page whose checked state follows the owning OrderConfigPanel, not only the value passed
 * to setChecked.
 */
package feature.configure.order;

import feature.ui.SectionPanel;

class OwnerBoundToggle extends PanelPage {
    final OrderConfigPanel configPanel;

    OwnerBoundToggle(OrderConfigPanel configPanel, SectionPanel host) {
        super(configPanel, host);
        this.configPanel = configPanel;
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public void setChecked(boolean on) {

        // Checking, or pending edits, turns the page on only with a selection present, no lock on
        // the default or panel, and a supported type; otherwise it is forced off.
        if ((on || OrderConfigPanel.hasPendingEdits(configPanel)) &&
            OrderConfigPanel.selectedCount(configPanel) > 0 &&
            !configPanel.currentDefault().isLocked() &&
            !OrderConfigPanel.isLocked(configPanel) &&
            OrderConfigPanel.isSupported(configPanel.currentDefault().secType())) {
            on = true;
        } else {
            on = false;
        }
        super.setChecked(on);
    }
}
