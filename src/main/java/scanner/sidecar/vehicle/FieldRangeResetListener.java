/*
 * On action, clears the field panel's range to null and then reapplies the panel's current value,
 * so the apply step runs after the range is gone.
 */
package scanner.sidecar.vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FieldRangeResetListener implements ActionListener {
    final FieldPanel panel;

    FieldRangeResetListener(FieldPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        FieldPanel.setRange(panel, null);
        panel.apply(FieldPanel.getValue(panel));
    }
}
