/*
 * Discards the changes first and only then resets the panel to the models page, passing null as
 * the argument; the event is not read.
 */
package portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Cancel on the investment page: what was entered is dropped and the models page shown. */
class CancelInvestmentListener implements ActionListener {
    final CalendarPanel panel;

    CancelInvestmentListener(CalendarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.discardChanges();
        panel.resetToModelsPage(null);
    }
}
