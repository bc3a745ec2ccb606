/*
 * Applies the owning OrderConfigPanel's current settings on each action event, except while that
 * panel reports it is loading.
 */
package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OrderActionListener implements ActionListener {

    final OrderConfigPanel owner;

    OrderActionListener(OrderConfigPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (OrderConfigPanel.isLoading(owner)) {
            return;
        }
        OrderConfigPanel.applyCurrent(owner);
    }
}
