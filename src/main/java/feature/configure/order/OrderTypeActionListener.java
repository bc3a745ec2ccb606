/*
 * Relays a change of the order type to the fields panel.
 */
package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A new order type: the fields the type uses are enabled, and a pegged order prices from its parent.
 */
class OrderTypeActionListener implements ActionListener {
    final OrderFieldsPanel owner;

    OrderTypeActionListener(OrderFieldsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The field states are refreshed first, so the parent price is then applied to fields
        // already enabled or disabled for the new type.
        OrderFieldsPanel.refreshStatesOf(owner);
        OrderFieldsPanel.applyParentPriceOf(owner);
    }
}
