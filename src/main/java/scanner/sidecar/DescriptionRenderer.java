package scanner.sidecar;

/**
 * Turns a description sent with the scanner parameters into the text of a tooltip: HTML with its
 * line breaks kept.
 */
public final class DescriptionRenderer {
    private DescriptionRenderer() {
    }

    /**
     * Turns plain text into a Swing HTML tooltip; null or empty text yields null, meaning no
     * tooltip.
     */
    public static String render(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        // The ampersand is replaced first; otherwise the entities added for < and > would be
        // escaped a second time.
        String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        // Example: "a<b\nc" becomes "<html>a&lt;b<br>c</html>".
        return "<html>" + escaped.replace("\n", "<br>") + "</html>";
    }
}
