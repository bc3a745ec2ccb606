/*
 * Holds an array of StyledText parts and joins them with single blanks, either as one HTML string
 * inside html tags or as plain text; toString gives the plain text. An empty array gives
 * "<html></html>" and "".
 */
package jcolumn.style;

import java.awt.Component;

/**
 * What a label shows for a contract or spread: its text in styled parts.
 */
public class DisplayStyle {
    private final StyledText[] parts;

    public DisplayStyle(StyledText[] parts) {
        this.parts = parts;
    }

    public StyledText[] getParts() {
        return parts;
    }

    /** The parts as one HTML text for a label of the component. */
    public String toHtml(Component component) {
        StringBuilder b = new StringBuilder("<html>");
        for (int i = 0; i < parts.length; i++) {
            // The blank goes only between parts, so there is none before the first or after the
            // last.
            if (i > 0) {
                b.append(' ');
            }
            b.append(parts[i].toHtml(component));
        }
        return b.append("</html>").toString();
    }

    /** The parts' plain text, separated by blanks. */
    public String getText() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                b.append(' ');
            }
            b.append(parts[i].getText());
        }
        return b.toString();
    }

    @Override
    public String toString() {
        return getText();
    }
}
