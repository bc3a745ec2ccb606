/*
 * Single-method contract for handing a widget a key event together with two editing flags.
 */
package veldaren.plaf;

import java.awt.event.KeyEvent;

/**
 * A widget that can be handed a key typed before it held the focus; it replays the key once its
 * editor has the focus.
 */
public interface FocusAware {

    void queueKeyEvent(KeyEvent event, boolean startEditing, boolean replaceText);
}
