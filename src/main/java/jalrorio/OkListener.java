/*
 * Action listener that calls onOk on its ComboDialog for every event it receives.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener {
    final ComboDialog window;

    OkListener(ComboDialog window) {
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        window.onOk();
    }
}
