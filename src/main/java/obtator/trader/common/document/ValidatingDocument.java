/*
 * Filters insertions into a Swing document. While the document is restricted, an insertion goes
 * through only if the new length stays within maxLength, every inserted character passes
 * acceptsChar, and the resulting text passes acceptsText and matches format. Otherwise it is
 * dropped whole and silently, never partly inserted. Subclasses supply the two checks, and isValid
 * separately tells whether a required field has text.
 */
package obtator.trader.common.document;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * A text document that takes only what its checks allow: at most maxLength characters, each
 * accepted by acceptsChar, and a whole text accepted by acceptsText and matching the format (a
 * regular expression). A required document is valid only when it is not empty.
 */
public abstract class ValidatingDocument extends ObservableDocument {
    /** The format that any text matches. */
    public static final String DEFAULT_FORMAT = ".*";

    private final int maxLength;
    private final String format;
    private final boolean required;

    protected ValidatingDocument(int maxLength, String format, boolean required) {
        this.maxLength = maxLength;
        this.format = format;
        this.required = required;
    }

    protected abstract boolean acceptsChar(char ch);

    protected abstract boolean acceptsText(String text);

    public int getMaxLength() { return this.maxLength; }

    public boolean isRequired() { return this.required; }

    /** Whether the present text is complete: not empty when the document is required. */
    public boolean isValid() { return !this.required || getLength() > 0; }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str == null || str.isEmpty())
            return;
        if (!isRestricted()) {
            super.insertString(offs, str, a);
            return;
        }
        // Length comes first: with maxLength 10 and 8 characters present, a 3-character paste is
        // dropped whole.
        if (getLength() + str.length() > this.maxLength)
            return;
        for (int i = 0; i < str.length(); i++)
            if (!acceptsChar(str.charAt(i)))
                return;
        // The checks see the text as it would be after the insertion, e.g. "12" with "5" at offset
        // 1 gives "152".
        String current = getText(0, getLength());
        String next = current.substring(0, offs) + str + current.substring(offs);
        // String.matches needs the whole text to fit the format, not just a part of it.
        if (!acceptsText(next) || !next.matches(this.format))
            return;
        super.insertString(offs, str, a);
    }
}
