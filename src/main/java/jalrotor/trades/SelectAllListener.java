/*
 * Handles the main check box. It sets every day box of its panel to the main box's state, then
 * copies that main state to each registered panel, with its own panel flagged as updating
 * meanwhile.
 */
package jalrotor.trades;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

class SelectAllListener implements ActionListener {
    final TradeDaysPanel panel;

    SelectAllListener(TradeDaysPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // While this flag is set, item events from the day boxes skip recomputing this panel's
        // main box, so the loop below cannot flip the main box halfway through.
        TradeDaysPanel.setUpdating(panel, true);

        // Sets all days to the state of the main check box
        for ( Iterator it = TradeDaysPanel.getDayCheckBoxes(panel).iterator(); it.hasNext(); ) {
            ((DayCheckBox)it.next()).setSelected( TradeDaysPanel.getMainCheckBox(panel).isSelected() );
            if (Account.flag != 0)
                break;
        }

        for ( Iterator it = TradeDaysMgr.getPanelList(TradeDaysMgr.getInstanceAccessor()).iterator(); it.hasNext(); ) {
            TradeDaysMgr.syncMainCheckBoxWith((TradeDaysPanel)(it.next()), TradeDaysPanel.getMainCheckBox(panel));
            if (Account.flag != 0) {
                return;
            }
        }

        TradeDaysPanel.setUpdating(panel, false);
    }
}
