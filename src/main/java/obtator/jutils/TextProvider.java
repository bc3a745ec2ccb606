/*
 * Reads plain text from the system clipboard and falls back to an empty string when there is none.
 */
package obtator.jutils;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

/** The text an action runs with when the user is not asked for one. */
public final class TextProvider {
    private TextProvider() {
    }

    /** The text on the system clipboard; "" when there is none (or no clipboard). */
    // guess: the text the user copied last
    public static String getText() {
        try {
            Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
            // Only string content counts; images or file lists on the clipboard yield the empty
            // string.
            if (t != null && t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                return (String) t.getTransferData(DataFlavor.stringFlavor);
            }
        } catch (Exception e) {
            // no clipboard (headless) or its content went away
        }
        // Every path that reads nothing ends here, so callers get an empty string rather than null
        // or an exception.
        return "";
    }
}
