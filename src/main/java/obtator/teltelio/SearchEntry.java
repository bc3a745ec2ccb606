/*
 * Immutable result of an option dialog; check isCancelled() before using the text.
 */
package obtator.teltelio;

/**
 * What the user answered in an option dialog: the text entered, or that the dialog was cancelled.
 */
public class SearchEntry {

    private final String m_text;
    private final boolean m_cancelled;

    public SearchEntry(String text, boolean cancelled) {
        m_text = text;
        m_cancelled = cancelled;
    }

    public String getText() {
        return m_text;
    }

    public boolean isCancelled() {
        return m_cancelled;
    }
}
