/*
 * Enum whose constants each hold a MessageFormat pattern; confirm fills the pattern with the given
 * values, shows a yes/no JOptionPane over owner and returns true only for Yes.
 */
package feature.messages;

import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

/**
 * Questions the user confirms before a change: each shows its message, filled with the values of
 * the case, and answers whether the user said yes.
 */
public enum ConfirmDialogs {
    /** Deleting a scanner template that orders were made from: {0} the template, {1} the orders. */
    TEMPLATE_IN_USE("The template \"{0}\" is used by {1} order(s). Delete it anyway?");

    private final String message;

    ConfirmDialogs(String message) {
        this.message = message;
    }

    public boolean confirm(Window owner, Object... values) {
        // Closing the dialog gives CLOSED_OPTION, which is not YES_OPTION, so it counts as no; the
        // title is null.
        return JOptionPane.showConfirmDialog(owner, MessageFormat.format(message, values), null,
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }
}
