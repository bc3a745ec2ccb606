/*
 * A checked exception for invalid input whose message is built from a translated tag and,
 * optionally, the offending fields; report shows it in a modal error dialog.
 */
package trader.common;

import java.util.Arrays;

import javax.swing.JOptionPane;

import obtator.trader.common.tag.LocalizedTag;

/**
 * Input is not valid. The message is the translated label key, followed by the fields that are
 * wrong when they are given; report() shows it to the user.
 */
public class ValidationException extends Exception {
    public ValidationException(String message) { super(message); }

    public ValidationException(LocalizedTag tag) { super(tag.getTranslated()); }

    public ValidationException(LocalizedTag tag, Object ... fields) {
        // With no fields the message is the translation alone. With fields "a" and "b" it becomes
        // the translation followed by ": [a, b]".
        super(fields.length == 0 ? tag.getTranslated() : tag.getTranslated() + ": " + Arrays.toString(fields));
    }

    /** Shows the message in an error dialog. */
    public void report() {
        JOptionPane.showMessageDialog(null, getMessage(), null, JOptionPane.ERROR_MESSAGE);
    }
}
