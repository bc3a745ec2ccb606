/*
 * Wraps the text in HTML underline tags, so any HTML markup in the text is rendered instead of
 * shown literally; also sets the link colour and the hand cursor.
 */
package scanner.sidecar.vehicle;

import java.awt.Cursor;

import javax.swing.JLabel;

import jutils.UiColors;

/**
 * A label drawn as a link: underlined, in the link colour, with the hand cursor.
 */
class LinkLabel extends JLabel {
    LinkLabel(String text) {
        super("<html><u>" + text + "</u></html>");
        setForeground(UiColors.LINK);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
}
