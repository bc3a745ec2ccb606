/*
 * Builds a titled border whose line depends on the style: PLAIN gives a top rule, GROUP an etched
 * frame, and any other style a full line box.
 */
package veldaren.plaf;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Swing titled border drawn in one of the border styles.
 */
public class TitledLineBorder extends TitledBorder {

    public TitledLineBorder(String title, BorderStyle style) {
        super(lineFor(style), title);
    }

    private static Border lineFor(BorderStyle style) {
        // The look's separator colour, or grey when the look has none; the etched GROUP border
        // does not use it.
        Color line = UIManager.getColor("Separator.foreground");
        if (line == null) {
            line = Color.GRAY;
        }
        // A null style throws NullPointerException here.
        switch (style) {
            case PLAIN:
                return BorderFactory.createMatteBorder(1, 0, 0, 0, line);
            case GROUP:
                return BorderFactory.createEtchedBorder();
            default:
                return BorderFactory.createLineBorder(line);
        }
    }
}
