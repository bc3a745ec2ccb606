/*
 * Forwards every action event to LegSelectionPanel.onSelection together with its source panel; the
 * target is stored on the listener alongside the source.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboSelectionListener implements ActionListener {
    final SelectionTarget target;
    final LegSelectionPanel source;

    ComboSelectionListener(LegSelectionPanel source, SelectionTarget target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        LegSelectionPanel.onSelection(source, event);
    }
}
