/*
 * Handles a click on the create-preset link: it applies the default key of the selected preset
 * link right away, then queues ApplyPresetTask on the Swing event thread.
 */
package trader.option.data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ApplyPresetListener implements ActionListener {

    public ApplyPresetListener(OptionPresetPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(final ActionEvent e) {
        OptionPresetPanel.applyDefaultKey();
        SwingUtilities.invokeLater(new ApplyPresetTask(this, e));
    }

    final OptionPresetPanel panel;
}
