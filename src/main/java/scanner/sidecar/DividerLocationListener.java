/*
 * Saves a sidecar scanner panel's split-pane divider position into its template when the divider
 * moves. The new position is cached on the panel and written to the first scanner content and to
 * the template. The template is then saved, with the panel as the source.
 */
package scanner.sidecar;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jutils.BaseUtils;

import scanner.sidecar.vehicle.SidecarScannerTemplate;

import jclient.ClientApp;

class DividerLocationListener implements PropertyChangeListener {
    final SidecarScannerPanel owner;

    DividerLocationListener(SidecarScannerPanel owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if (!BaseUtils.equal(evt.getPropertyName(), "dividerLocation")) {
            return;
        }
        // The position is compared with the cached one, so repeated events for an unchanged
        // location do not trigger a save.
        if (SidecarScannerPanel.getSortPanelOf(owner).getSplitPane().getDividerLocation() == SidecarScannerPanel
                .getLastDividerLocation(owner)) {
            return;
        }
        SidecarScannerTemplate t = owner.getModel().getTemplateProxy().toTemplate();
        if (!t.isEditable() || !t.isSplitEnabled() || !SidecarManager.isSidecarReady()) {
            return;
        }
        // The cache is updated only after the template and readiness checks pass, so a move that
        // was rejected is checked again on the next event.
        SidecarScannerPanel.setLastDividerLocation(owner,
                SidecarScannerPanel.getSortPanelOf(owner).getSplitPane().getDividerLocation());
        int dividerLocation = SidecarScannerPanel.getSortPanelOf(owner).getSplitPane().getDividerLocation();
        owner.getModel().getTemplateProxy().getScannerContentList().get(0).setDividerLocation(dividerLocation);
        t.setDividerLocation(dividerLocation);
        ClientApp.getInstance().getSidecarManager().getTemplateManager().saveTemplate(t, owner);
    }
}
