/*
 * Action listener that routes every click on a window button to that button's onDefault, ignoring
 * the event's details.
 */
package jclient.status;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A click on a window button shows its window.
 */
class ClickListener implements ActionListener {
    final WindowButton button;

    ClickListener(WindowButton button) {
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        button.onDefault();
    }
}
