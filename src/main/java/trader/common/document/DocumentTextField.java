/*
 * Adds one check to JTextField: emptiness read from the document length.
 */
package trader.common.document;

import javax.swing.JTextField;

/**
 * A text field (a price field, for example) that says whether anything is typed in it.
 */
public class DocumentTextField extends JTextField {
    private static final long serialVersionUID = 1L;

    /** Whether the field holds no text. */
    public boolean isEmpty() {
        // Counts characters, so spaces alone make the field non-empty.
        return getDocument().getLength() == 0;
    }
}
