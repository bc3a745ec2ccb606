/*
 * A JLabel that takes its current font in bold and adds an empty border of 6 pixels on every side.
 */
package trader.configuration.gui;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * The heading of a dialog or settings page: its text in bold, with some room around it.
 */
public class HeaderLabel extends JLabel {
    private static final long serialVersionUID = 1L;

    public HeaderLabel(String text) {
        super(text);
        setFont(getFont().deriveFont(Font.BOLD));
        setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
    }
}
