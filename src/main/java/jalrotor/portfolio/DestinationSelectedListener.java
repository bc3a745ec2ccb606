/*
 * Forwards every action event to the transfer panel's onDestinationSelected handler; the event
 * object itself is not examined.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DestinationSelectedListener implements ActionListener {
    final TransferPanel panel;

    DestinationSelectedListener(TransferPanel transferPanel) {
        this.panel = transferPanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.panel.onDestinationSelected();
    }
}
