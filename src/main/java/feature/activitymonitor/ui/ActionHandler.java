/*
 * Forwards every action event it receives to its OrdersFilterPanel through
 * OrdersFilterPanel.fireFilterChanged and ignores the event itself.
 */
package feature.activitymonitor.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionHandler implements ActionListener {

    final OrdersFilterPanel owner;

    ActionHandler(OrdersFilterPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        OrdersFilterPanel.fireFilterChanged(owner);
    }

}
