/*
 * Action listener that forwards each event unchanged to the wrapped listener, keeping the owning
 * preset panel alongside it.
 */
package trader.option.data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener implements ActionListener {
    public DelegatingActionListener(OptionPresetPanel panel, ActionListener l) {
        this.panel = panel;
        this.delegate = l;
    }

    public void actionPerformed(ActionEvent e) { delegate.actionPerformed(e); }

    final OptionPresetPanel panel;
    final ActionListener delegate;
}
