/*
 * MatteBorder whose inset on each side is either the thickness or 0.
 */
package veldaren.border;

import java.awt.Color;

import javax.swing.border.MatteBorder;

/**
 * Line of a colour and thickness on the chosen sides of a component.
 */
public class SideBorder extends MatteBorder {

    public SideBorder(Color color, int thickness, boolean top, boolean left, boolean bottom, boolean right) {
        // For example, thickness 2 with top and bottom chosen gives insets 2, 0, 2, 0, painted in
        // the colour.
        super(top ? thickness : 0, left ? thickness : 0, bottom ? thickness : 0, right ? thickness : 0, color);
    }
}
