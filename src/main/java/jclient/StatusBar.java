/*
 * A Swing label that serves as a status line: each showMessage call replaces both the previous
 * text and its colour.
 */
package jclient;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/** The line at the bottom of a window that shows its last status message. */
public class StatusBar extends JLabel {

    public StatusBar() {
        // A small empty padding keeps the text off the window edge: 1 pixel above and below, 4 on
        // the left and right.
        setBorder(BorderFactory.createEmptyBorder(1, 4, 1, 4));
    }

    /** Shows the message in the given colour (the default colour when null). */
    public void showMessage(String message, Color color) {
        setForeground(color);
        setText(message);
    }
}
