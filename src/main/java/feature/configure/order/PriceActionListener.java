/*
 * Relays a change of trigger unit to the owning panel.
 */
package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A new trigger unit: the reverse note shows for a percent unit on a trailing type.
 */
class PriceActionListener implements ActionListener {
    final OrderDefaultPanel owner;

    PriceActionListener(OrderDefaultPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The owner recomputes what to show from its own current fields; the event is not read.
        owner.updateVisibility();
    }
}
