/*
 * Color picker for color rows: create returns a new instance, and choose shows Swing's color
 * chooser dialog.
 */
package com.ib.chart.settings.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JColorChooser;

/**
 * Lets the user pick a color for a row.
 */
class ColorSource {

    static ColorSource create() {
        return new ColorSource();
    }

    /**
     * @return the picked color, or null when the user cancelled
     */
    Color choose(Component parent, String title, Color initial) {
        // The dialog is modal, so this call blocks until the user closes it.
        return JColorChooser.showDialog(parent, title, initial);
    }
}
