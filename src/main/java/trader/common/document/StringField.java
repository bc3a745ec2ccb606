/*
 * A DocumentUtils field over a plain document, read as a nullable filter value through getValue,
 * with getPendingText giving the raw text and setHint passing on to setHintText.
 */
package trader.common.document;

import javax.swing.text.PlainDocument;

/**
 * A text field for a filter value: its value is the text typed, or null while it is empty; while
 * empty it shows a hint.
 */
public class StringField extends DocumentUtils {
    public StringField(int columns) {
        // A plain document puts no limit on length or kind of character.
        super(new PlainDocument(), columns);
    }

    /** The text typed, trimmed; null when nothing is typed. */
    public String getValue() {
        String text = getText().trim();
        // Whitespace alone counts as empty and gives null.
        return text.isEmpty() ? null : text;
    }

    /** The text as typed, before it is taken as the value. */
    public String getPendingText() {
        // Untrimmed, and an empty string rather than null when nothing is typed.
        return getText();
    }

    /** The grey text shown while the field is empty. */
    public void setHint(String text, int align) {
        setHintText(text, align);
    }
}
