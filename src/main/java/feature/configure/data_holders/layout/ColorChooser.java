/*
 * Opens the modal Swing colour dialog over a parent with a translated title; the private
 * constructor leaves choose as the only way to use it.
 */
package feature.configure.data_holders.layout;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JColorChooser;

import ji18n.Language;

/**
 * Asks the user for a colour.
 */
public final class ColorChooser {
    private ColorChooser() {
    }

    /** @return the colour chosen, starting from initial; null when the user cancels */
    public static Color choose(Component parent, Color initial) {
        return JColorChooser.showDialog(parent, Language.get("Choose_color"), initial);
    }
}
