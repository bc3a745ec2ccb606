/*
 * Handles Transmit All: the panel's current investment, if any, sends its orders, then the buttons
 * are brought up to date.
 */
package portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import portfolio.model.InvestmentInstance;
import portfolio.model.ModelsInvestmentInstance;

/** Transmit All: the investment's orders are sent. */
class TransmitAllListener implements ActionListener {
    final CalendarPanel panel;

    TransmitAllListener(CalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        InvestmentInstance instance = CalendarPanel.accessInvestmentInstance(panel);
        if (instance != null) {
            instance.perform(ModelsInvestmentInstance.ActionType.Transmit);
        }
        // Called even without an investment; after a transmit the instance is finished and no
        // longer ready, which the buttons must reflect.
        new ButtonStateUpdater(panel).run();
    }
}
