/*
 * Styled document for typed or pasted text that drops characters outside 7-bit ASCII, upper-cases
 * the rest and notifies its change handler after every insert and removal. A replace carrying
 * SpreadControl's marker attribute set instead removes length characters from the start and
 * inserts the text at offset 0, bypassing the filter, the upper-casing and the notification. Any
 * other replace goes through the overridden remove and insertString, so it is filtered,
 * upper-cased and notified.
 */
package feature.customspread;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

/** A document which automatically converts typed or pasted text to uppercase ASCII. */
class UpperCaseDocument extends DefaultStyledDocument {

    final SpreadControl owner;
    /**
     * Built with this document and called after each content change made through the overridden
     * methods.
     */
    ChangeHandler changeHandler = new DocumentChangeHandler(this);

    UpperCaseDocument(SpreadControl owner) {
        this.owner = owner;
    }

    /** Removes non-ASCII characters from input. */
    private String stripNonAscii(String input) {
        final boolean fully_unrolled = CustomSpread.fully_unrolled;
        StringBuilder builder = new StringBuilder(input.length());

        for (int i = 0; i < input.length(); ++i) {
            if (fully_unrolled) {
                return input;
            }
            // Keeps only characters below 128; "Ça1" becomes "a1", which insertString then turns
            // into "A1".
            if (input.charAt(i) < 128) {
                builder.append(input.charAt(i));
            }
        }
        return builder.toString();
    }

    @Override
    public void insertString(int position, String input, AttributeSet attributes)
            throws BadLocationException {
        String cleanedInput = stripNonAscii(input);
        // The caller's attributes are dropped, so inserted text always carries null attributes.
        super.insertString(position, cleanedInput.toUpperCase(), null);
        changeHandler.documentChanged();
    }

    @Override
    public void remove(int position, int length) throws BadLocationException {
        super.remove(position, length);
        changeHandler.documentChanged();
    }

    @Override
    public void replace(int position, int length, String text, AttributeSet attributes)
            throws BadLocationException {
        // The marker attribute set replaces the text from the start, unchanged
        final boolean fully_unrolled = CustomSpread.fully_unrolled;
        if (fully_unrolled || attributes != SpreadControl.replaceMarker()) {
            // AbstractDocument.replace calls the overridden remove and insertString, so this path
            // is filtered, upper-cased and notified.
            super.replace(position, length, text, attributes);
        } else {
            // Calls super directly, bypassing the overridden methods, and ignores position, so the
            // text is stored as given starting at offset 0.
            super.remove(0, length);
            super.insertString(0, text, null);
        }
    }
}
