/*
 * Holds one key event meant for a ContractComboBox until the editor field has the keyboard focus.
 * tryDispatch does one delivery attempt per call. When the field is not yet focused, it can switch
 * the box to EDIT mode and request focus, then return false. A later call, once the field has
 * focus, clears the field's text if asked and feeds it the key.
 */
package veldaren.contract;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

import veldaren.BladeEditableComboMode;
import veldaren.ScannerTabPanel;

/**
 * A key typed for a {@link ContractComboBox} before its editor field held the focus. It is typed
 * into the field once the field has the focus; with startEditing the box is put into EDIT mode and
 * the field asked for the focus, with replaceText the field's text is cleared before the key.
 */
class PendingEvent {

    final ContractComboBox owner;
    /**
     * The event is re-targeted and delivered as is, so it must not be reused for another component
     * afterwards.
     */
    private final KeyEvent event;
    /**
     * When true, the typed key replaces the field's current text instead of being added to it.
     */
    private final boolean replaceText;
    /**
     * When true, each attempt without focus also switches to EDIT mode and requests focus for the
     * field.
     */
    private final boolean startEditing;

    PendingEvent(ContractComboBox owner, KeyEvent event, boolean replaceText, boolean startEditing) {
        this.owner = owner;
        this.event = event;
        this.replaceText = replaceText;
        this.startEditing = startEditing;
    }

    /** Types the key into the field; false while the field does not hold the focus yet. */
    boolean tryDispatch() {
        ScannerTabPanel editor = owner.getComboEditor();
        if (editor == null) {
            // Without an editor nothing can be typed into, so the attempt fails and the key stays
            // pending.
            return false;
        }
        JComponent input = editor.getField().getInputComponent();
        if (!input.isFocusOwner()) {
            if (startEditing) {
                owner.switchMode(BladeEditableComboMode.EDIT);
                // requestFocusInWindow does not give focus right away, which is why this attempt
                // still returns false and typing waits for a later attempt.
                input.requestFocusInWindow();
            }
            return false;
        }
        // The text is cleared only in text components, and only at the moment the key is actually
        // delivered.
        if (replaceText && input instanceof JTextComponent) {
            ((JTextComponent) input).setText("");
        }
        // The source is set to the input component so that the field treats the key as its own.
        event.setSource(input);
        editor.getField().processKeyEvent(event);
        return true;
    }
}
