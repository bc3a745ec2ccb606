/*
 * On action, sets the field panel's value to null and then applies the value the panel now
 * reports.
 */
package scanner.sidecar.vehicle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FieldClearListener implements ActionListener {
    final FieldPanel panel;

    FieldClearListener(FieldPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Runs before apply, so that getValue on the next line returns the cleared value.
        FieldPanel.setValue(panel, null);
        panel.apply(FieldPanel.getValue(panel));
    }
}
