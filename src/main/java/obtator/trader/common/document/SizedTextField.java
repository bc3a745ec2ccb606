/*
 * A JTextField over an ObservableDocument, with a preferred size fixed when it is made, so layouts
 * size it alike whatever its text; the restricted flag goes straight to the document.
 */
package obtator.trader.common.document;

import java.awt.Dimension;

import javax.swing.JTextField;

/**
 * A text field of a fixed preferred size whose document reports its input method
 * (an ObservableDocument).
 */
public class SizedTextField extends JTextField {

    private final Dimension size;

    protected SizedTextField(int width, int height, boolean restricted) {
        // The document is made here, so the cast of getDocument below always holds.
        super(new ObservableDocument(), null, 0);
        ((ObservableDocument) getDocument()).setRestricted(restricted);
        this.size = new Dimension(width, height);
    }

    /**
     * @param restricted whether the document checks the characters typed (see
     *     ObservableDocument.setRestricted)
     */
    public static SizedTextField create(int width, int height, boolean restricted) {
        return new SizedTextField(width, height, restricted);
    }

    @Override
    public Dimension getPreferredSize() {
        // A copy is returned, so a caller that changes it leaves the stored size alone.
        return new Dimension(this.size);
    }
}
