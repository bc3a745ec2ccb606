/*
 * Mouse adapter that reacts only to presses, forwarding each press event with its owner to
 * PressTarget.onPress.
 */
package veldaren;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressMouseAdapter extends MouseAdapter {
    final PressTarget owner;

    PressMouseAdapter(PressTarget owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent mouseEvent) {
        PressTarget.onPress(owner, mouseEvent);
    }
}
