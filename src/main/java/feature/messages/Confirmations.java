/*
 * Enum of fixed-text yes/no questions, each shown over the window that now holds keyboard focus.
 */
package feature.messages;

import java.awt.KeyboardFocusManager;

import javax.swing.JOptionPane;

/** Questions the user confirms before an action; each answers whether the user said yes. */
public enum Confirmations {
    /** Closing a short position (buying it back). */
    SHORT_CLOSE("The position is short: the close order buys it back. Continue?");

    private final String message;

    Confirmations(String message) {
        this.message = message;
    }

    public boolean confirm() {
        // getActiveWindow may be null when no window of the program is active, and JOptionPane
        // then uses its default frame; closing counts as no.
        return JOptionPane.showConfirmDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
                message, null, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }
}
