/*
 * Calls updateVisibility on its OrderDefaultPanel for any action on the control it listens to, and
 * ignores the event's contents.
 */
package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A new trailing unit: the section checks its messages and fields again.
 */
class TrailingActionListener implements ActionListener {
    final OrderDefaultPanel owner;

    TrailingActionListener(OrderDefaultPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.updateVisibility();
    }
}
