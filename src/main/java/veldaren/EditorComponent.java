/*
 * Interface over the text field of a combo box editor. It reports whether editing is in progress,
 * registers enter actions and general listeners, and exposes the input component and a way to feed
 * it key events.
 */
package veldaren;

import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.EventListener;

import javax.swing.JComponent;

/**
 * The text field of a combo box's editor: the component the user types into, its enter actions
 * and the key and text-change listeners of the editor.
 */
public interface EditorComponent {

    /** True while the user is typing into the field (it holds the focus). */
    boolean isEditing();

    void addActionHandler(ActionListener listener);

    void removeActionHandler(ActionListener listener);

    /** Adds the listener for each kind of the field's events it hears (keys, text changes). */
    void addEventHandler(EventListener listener);

    void removeEventHandler(EventListener listener);

    /** The component that takes the typed keys and the focus. */
    JComponent getInputComponent();

    /** Handles the key event as if typed into the field. */
    void processKeyEvent(KeyEvent event);
}
