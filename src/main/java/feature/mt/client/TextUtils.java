/*
 * Static text helper: normalize turns null into the empty string, and "  a", a line break, a tab
 * and "b " become "a b".
 */
package feature.mt.client;

/**
 * Text of the news lists.
 */
public final class TextUtils {
    private TextUtils() {
    }

    /** The text with each run of whitespace (line breaks, tabs) made one space, and trimmed. */
    public static String normalize(String text) {
        return text == null ? "" : text.replaceAll("\\s+", " ").trim();
    }
}
