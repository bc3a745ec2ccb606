/*
 * Swing document for a size field that rewrites its number in compact K/M form: applySettings
 * copies another document's text in and calls refresh(), which reads with
 * SuffixedNumberFormat.PARSER and writes with a compact QuantityFormat.
 */
package norrivio.attribs.format;

import java.text.ParsePosition;

import javax.swing.text.BadLocationException;

import jutils.FormatDocument;

/**
 * The document of an order size field in the compact size format (2.5K, 1.2M), which
 * feature.configure.order.OrderSizeFormatter swaps in for a compact size display.
 */
public class SizeFormatDocument extends FormatDocument {
    private static final long serialVersionUID = 1L;

    private final QuantityFormat format = new QuantityFormat(true);

    public SizeFormatDocument() {
    }

    /** Takes the text of the document it replaces, written in the compact format. */
    public void applySettings(FormatDocument source) {
        try {
            // Clearing first makes the copied text replace the existing content rather than join
            // it.
            remove(0, getLength());
            insertString(0, source.getText(0, source.getLength()), null);
        } catch (BadLocationException e) {
            // The offsets are the documents' own lengths, so this exception is unexpected and is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
        refresh();
    }

    /**
     * Writes the size the document holds again in the compact format where that keeps the size
     * (1500 as 1.5K, but 1234 stays); text that is not a size (or is empty) is left as it is.
     */
    // guess: OrderSizeFormatter only says the format is refreshed on every size type it applies;
    // the document's own size is what there is to refresh.
    public void refresh() {
        try {
            String text = getText(0, getLength()).trim();
            if (text.isEmpty()) {
                return;
            }
            ParsePosition pos = new ParsePosition(0);
            Number size = SuffixedNumberFormat.PARSER.parse(text, pos);
            // The whole trimmed text must parse; a partial parse such as "12abc" leaves the text
            // alone.
            if (size == null || pos.getIndex() != text.length()) {
                return;
            }
            String compact = format.format(size.doubleValue());
            Number back = SuffixedNumberFormat.PARSER.parse(compact, new ParsePosition(0));
            // Writes only when the text changes and the compact form reads back as the same
            // number: 1500 or "1,500" becomes "1.5K", which reads back as 1500, but 1234 gives
            // "1.23K", which reads back as 1230, so it stays.
            if (!compact.equals(text) && back != null && back.doubleValue() == size.doubleValue()) {
                replace(0, getLength(), compact, null);
            }
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }
}
