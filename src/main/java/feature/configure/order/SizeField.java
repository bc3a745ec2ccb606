/*
 * Eight-column text field that records each setText call as the accepted value.
 */
package feature.configure.order;

import javax.swing.JTextField;

/**
 * The size field of an OrderEditor: reset() shows again the last size set.
 */
class SizeField extends JTextField {
    private String accepted = "";

    SizeField() {
        super(8);
    }

    @Override
    public void setText(String text) {
        accepted = text;
        super.setText(text);
    }

    /**
     * Calls super.setText so that resetting leaves accepted unchanged. Before any setText, this
     * restores an empty string.
     */
    void reset() {
        super.setText(accepted);
    }
}
