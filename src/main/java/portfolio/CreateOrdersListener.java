/*
 * Disables the options panel and everything inside it before asking the panel to create the
 * orders, so the options can no longer be edited once order creation starts; nothing here enables
 * them again.
 */
package portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/** Create orders: the options are locked and the investment's orders are made. */
class CreateOrdersListener implements ActionListener {
    final CalendarPanel panel;
    final JPanel options;

    CreateOrdersListener(CalendarPanel panel, JPanel options) {
        this.panel = panel;
        this.options = options;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        CalendarPanel.accessSetEnabledRecursively(options, false);
        panel.onCreateInvestmentOrders();
    }
}
