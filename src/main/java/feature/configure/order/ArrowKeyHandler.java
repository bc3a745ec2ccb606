/*
 * Turns arrow key presses into navigation steps on the owning KeyNavigator: down steps by -1, up
 * steps by +1, and every other key is ignored.
 */
package feature.configure.order;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ArrowKeyHandler extends KeyAdapter {

    final KeyNavigator owner;

    ArrowKeyHandler(KeyNavigator owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_DOWN) {
            owner.step(-1);
        }
        if (event.getKeyCode() == KeyEvent.VK_UP) {
            owner.step(1);
        }
    }
}
