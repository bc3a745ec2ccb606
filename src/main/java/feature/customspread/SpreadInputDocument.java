package feature.customspread;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import obtator.jutils.DebugFlags;

/**
 * A document for a spread's tilde expression.
 *
 * <p>Non-empty text inserted at the start is prefixed with a tilde unless it already starts
 * with one.
 */
class SpreadInputDocument extends PlainDocument {

    final SpreadControl owner;

    SpreadInputDocument(SpreadControl owner) {
        this.owner = owner;
    }

    @Override
    public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
        final boolean fully_unrolled = CustomSpread.fully_unrolled;
        // With the flag set every insert is dropped.
        if (fully_unrolled) {
            return;
        }
        // Only inserts at offset 0 get the marker, e.g. "ABC" becomes "~ABC" and "~ABC" is kept.
        // Text that DebugFlags.isEmpty accepts passes unchanged.
        if (offset == 0 && !DebugFlags.isEmpty(str)) {
            // Ensure the first character is the tilde marker
            if (str.charAt(0) != '~') {
                str = "~" + str;
            }
        }
        super.insertString(offset, str, a);
    }
}
