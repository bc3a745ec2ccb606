/*
 * Action listener that reloads its basket table host through the host's static reload method when
 * triggered.
 */
package tordenex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadListener implements ActionListener {
    final BasketTableHost owner;

    ReloadListener(BasketTableHost owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        BasketTableHost.reload(owner);
    }

}
