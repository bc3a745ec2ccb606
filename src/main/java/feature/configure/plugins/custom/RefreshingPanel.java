/*
 * Panel for the news settings node whose refresh runs the base refresh and then, only if the main
 * component is Reloadable, reloads it; any other component gets just the base refresh.
 */
package feature.configure.plugins.custom;

import feature.configure.data_holders.Reloadable;
import feature.configure.panels.generic.BasePanel;

import java.awt.Component;

class RefreshingPanel extends BasePanel {
    final NewsSettingsPlugin owner;

    RefreshingPanel(NewsSettingsPlugin owner, Component mainComponent) {
        super(mainComponent);
        this.owner = owner;
    }

    public void refresh() {
        super.refresh();
        if ((getMainComponent() instanceof Reloadable) == false)
            return;

        ((Reloadable)getMainComponent()).reload();
    }
}
