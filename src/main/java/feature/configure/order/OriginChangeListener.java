/*
 * Relays a pick of another origin to the order entry panel.
 */
package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tells the order entry panel that another origin was picked.
 */
final class OriginChangeListener implements ActionListener {
    final OrderEntryPanel owner;

    OriginChangeListener(OrderEntryPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event itself is not passed on; the panel reads the new origin for itself.
        owner.onOriginChanged();
    }
}
