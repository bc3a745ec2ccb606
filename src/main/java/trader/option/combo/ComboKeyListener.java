/*
 * Sets the combo input editor's updating flag whenever a character is typed into the component
 * this listener is attached to.
 */
package trader.option.combo;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ComboKeyListener extends KeyAdapter {

    final ComboPanel layout;
    final ComboInputPanel editor;

    ComboKeyListener(ComboInputPanel editor2, ComboPanel layout2) {
        editor = editor2;
        layout = layout2;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        editor.updating = true;
    }
}
