/*
 * Builds a label set opaque; a JLabel that is not opaque paints no background, so a colour set on
 * it would not show.
 */
package jclient;

import javax.swing.JLabel;

/**
 * Makes the plain components windows fill: a label is opaque, so the background a caller gives it
 * shows.
 */
public final class ComponentFactory {

    private ComponentFactory() {
    }

    public static JLabel createLabel() {
        JLabel label = new JLabel();
        label.setOpaque(true);
        return label;
    }
}
