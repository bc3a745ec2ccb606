/*
 * Action listener that hands every action event, unchanged, to TradeDaysPanel.handleAction
 * together with the panel it was built for.
 */
package jalrotor.trades;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelActionListener implements ActionListener {
    final TradeDaysPanel panel;

    PanelActionListener(TradeDaysPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        TradeDaysPanel.handleAction(panel, event);
    }
}
