/*
 * Text field behind the editor's typing card. It maps EditorComponent's generic listener calls
 * onto a JTextField: action listeners fire on Enter, and other listeners are sorted by the
 * interfaces they implement.
 */
package veldaren.contract;

import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.EventListener;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

import veldaren.EditorComponent;

/**
 * The text field of a contract box's editor.
 */
class ComboEditorField extends JTextField implements EditorComponent {
    private static final long serialVersionUID = 1L;

    @Override
    public boolean isEditing() {
        // Editing means holding keyboard focus; a field that shows text but lacks focus is not
        // editing.
        return isFocusOwner();
    }

    @Override
    public void addActionHandler(ActionListener listener) {
        addActionListener(listener);
    }

    @Override
    public void removeActionHandler(ActionListener listener) {
        removeActionListener(listener);
    }

    @Override
    public void addEventHandler(EventListener listener) {
        // A listener that implements both interfaces is added in both places; one that implements
        // neither is ignored.
        if (listener instanceof KeyListener) {
            addKeyListener((KeyListener) listener);
        }
        if (listener instanceof DocumentListener) {
            // Registered on the document present now; a document set on the field later will not
            // have it.
            getDocument().addDocumentListener((DocumentListener) listener);
        }
    }

    @Override
    public void removeEventHandler(EventListener listener) {
        if (listener instanceof KeyListener) {
            removeKeyListener((KeyListener) listener);
        }
        if (listener instanceof DocumentListener) {
            // Removed from the current document only.
            getDocument().removeDocumentListener((DocumentListener) listener);
        }
    }

    @Override
    public JComponent getInputComponent() {
        return this;
    }

    @Override
    public void processKeyEvent(KeyEvent event) {
        // Made public so code outside the field can feed it key events; the behaviour is the same
        // as JTextField's.
        super.processKeyEvent(event);
    }
}
