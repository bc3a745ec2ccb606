/*
 * Handles the Save button: the panel's current investment, if any, keeps its orders unsent, then
 * the buttons are brought up to date.
 */
package portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import portfolio.model.InvestmentInstance;
import portfolio.model.ModelsInvestmentInstance;

/** Save: the investment's orders are kept without sending them. */
class SaveOrdersListener implements ActionListener {
    final CalendarPanel panel;

    SaveOrdersListener(CalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        InvestmentInstance instance = CalendarPanel.accessInvestmentInstance(panel);
        if (instance != null) {
            instance.perform(ModelsInvestmentInstance.ActionType.Save);
        }
        // Runs even without an investment, so the buttons always match the panel's state.
        new ButtonStateUpdater(panel).run();
    }
}
