/*
 * A TradeAction that opens the configuration window at its feature's node path, owned by the
 * window that holds the event's source component.
 */
package feature.configure;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

import trader.action.TradeAction;

/**
 * The action that opens the configuration window at its node, over the window it is run from.
 */
class RowFilter extends TradeAction {
    private static final long serialVersionUID = 1L;

    private final ConfigurationManager manager;
    private final FeatureFlags feature;

    RowFilter(ConfigurationManager manager, FeatureFlags feature, boolean setName, String label) {
        this.manager = manager;
        this.feature = feature;
        // Without setName the label stays as TradeAction leaves it.
        if (setName)
            setLabel(label);
    }

    @Override
    public void doAction(ActionEvent e) {
        // The owner is null when there is no event or the source is not a component, for example a
        // call to doAction(null).
        Window owner = e != null && e.getSource() instanceof Component ? SwingUtilities.getWindowAncestor((Component) e.getSource()) : null;
        // The node path is read on every run, so the action always follows what its feature object
        // returns.
        manager.openWindow(feature.getNodePath(), owner);
    }
}
