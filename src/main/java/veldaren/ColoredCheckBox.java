/*
 * Check box that keeps its background and foreground in a CheckBoxColors and installs a
 * ColoredCheckBoxUI built with itself. The colours are set before setUI, so getColors is already
 * non-null when the UI is created.
 */
package veldaren;

import java.awt.Color;

import javax.swing.JCheckBox;

public class ColoredCheckBox extends JCheckBox {
    private final CheckBoxColors colors;

    public ColoredCheckBox(String text, Color background, Color foreground) {
        super(text);

        colors = new CheckBoxColors(background, foreground);

        setUI(new ColoredCheckBoxUI(this, null));
    }

    CheckBoxColors getColors() {
        return colors;
    }
}
