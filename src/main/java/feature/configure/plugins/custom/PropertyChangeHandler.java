/*
 * Property listener that reacts only to the IBIS-B property: it marks its owner changed and, when
 * the owner then reports a change, refreshes the workspace's active page.
 */
package feature.configure.plugins.custom;

import feature.configure.plugins.generic.ConfigTreeNode;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyChangeHandler implements PropertyChangeListener {
    final IbisSettingsPlugin owner;

    PropertyChangeHandler(IbisSettingsPlugin owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent event) {
        if ("IBIS-B" != event.getPropertyName())
            return;
        IbisSettingsPlugin.markChanged(owner);

        if (IbisSettingsPlugin.hasChanged(owner)) {
            ConfigTreeNode.getApplication().getWorkspace().getPageManager().getActivePage().refresh();
        }
    }
}
