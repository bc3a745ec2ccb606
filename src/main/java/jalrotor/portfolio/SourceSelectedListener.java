/*
 * Action listener that forwards every action event to the transfer panel's onSourceSelected
 * handler without examining the event.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SourceSelectedListener implements ActionListener {
    final TransferPanel panel;

    SourceSelectedListener(TransferPanel transferPanel) {
        this.panel = transferPanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.panel.onSourceSelected();
    }
}
