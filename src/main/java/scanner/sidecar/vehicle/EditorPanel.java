/*
 * Wraps a text field in a left-aligned panel with no gaps. An ApplyAction listens for Enter, and
 * the static accessors give it the field, the target and the trimmed text.
 */
package scanner.sidecar.vehicle;

import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A text input whose value goes to its target when the user presses Enter.
 */
class EditorPanel extends JPanel {
    /** Takes the value entered. */
    interface Target {
        void apply(String value);
    }

    private final JTextField input;
    private final Target target;

    EditorPanel(Target target, int columns) {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        this.target = target;
        this.input = new JTextField(columns);
        input.addActionListener(new ApplyAction(this));
        add(input);
        setOpaque(false);
    }

    static JTextField getInput(EditorPanel panel) {
        return panel.input;
    }

    static Target getTarget(EditorPanel panel) {
        return panel.target;
    }

    static String getValue(EditorPanel panel) {
        // Surrounding whitespace is trimmed, so a blank entry gives an empty string.
        return panel.input.getText().trim();
    }
}
