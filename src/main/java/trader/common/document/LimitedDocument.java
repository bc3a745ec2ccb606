/*
 * Filters every insertion through a per-character kind check and a length cap, then passes what
 * survives to PlainDocument; removals are not filtered.
 */
package trader.common.document;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A document taking at most a number of characters, of the kinds allowed: letters, digits and
 * the rest (spaces, punctuation).
 */
public class LimitedDocument extends PlainDocument {
    private final int maxLength;
    private final boolean letters;
    private final boolean digits;
    private final boolean others;

    // guess: the three flags allow letters, digits and other characters, in that order
    public LimitedDocument(int maxLength, boolean letters, boolean digits, boolean others) {
        this.maxLength = maxLength;
        this.letters = letters;
        this.digits = digits;
        this.others = others;
    }

    /**
     * Letters are tested before digits, both by Character's Unicode rules; anything else counts as
     * other.
     */
    private boolean accepts(char ch) {
        if (Character.isLetter(ch)) {
            return letters;
        }
        if (Character.isDigit(ch)) {
            return digits;
        }
        return others;
    }

    @Override
    public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
        // A null insertion does nothing.
        if (text == null) {
            return;
        }
        StringBuilder accepted = new StringBuilder();
        for (char ch : text.toCharArray()) {
            // The cap counts characters already kept from this insertion: maxLength 5, length 3,
            // inserting "a-b" with only letters allowed keeps "ab", as the rejected '-' uses no
            // room.
            if (getLength() + accepted.length() >= maxLength) {
                break;
            }
            if (accepts(ch)) {
                accepted.append(ch);
            }
        }
        // When every character was dropped nothing is inserted.
        if (accepted.length() > 0) {
            super.insertString(offset, accepted.toString(), attributes);
        }
    }
}
