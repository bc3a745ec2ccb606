package feature.configure.order;

import feature.ui.SectionHost;

class OwnerBoundToggle extends PanelPage {
    final OrderConfigPanel configPanel;

    OwnerBoundToggle(OrderConfigPanel configPanel, SectionHost host) {
        super(configPanel, host);
        this.configPanel = configPanel;
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public void setChecked(boolean on) {

        // The check is forced off unless turning on (or pending edits) coincides with a selection,
        // an editable default, a writable panel and a supported type.
        if ((on || OrderConfigPanel.hasPendingEdits(configPanel)) &&
            OrderConfigPanel.selectionModel(configPanel).selectedCount() > 0 &&
            configPanel.currentDefault().isEditable() &&
            !OrderConfigPanel.isReadOnly(configPanel) &&
            OrderConfigPanel.isSupported(configPanel.currentDefault().secType())) {
            on = true;
        } else {
            on = false;
        }
        super.setChecked(on);
    }
}
