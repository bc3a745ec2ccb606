/*
 * Forwards a button press to the panel's cancel-all action for the investment's orders; the event
 * itself is not read.
 */
package portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Cancel All: every order of the investment is cancelled. */
class CancelAllListener implements ActionListener {
    final CalendarPanel panel;

    CancelAllListener(CalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.onCancelAllInvestmentOrders();
    }
}
