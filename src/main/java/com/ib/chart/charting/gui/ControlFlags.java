/*
 * Static helpers for settings rows: a shared label font and a way to register one mouse listener
 * on several components at once.
 */
package com.ib.chart.charting.gui;

import java.awt.Font;
import java.awt.event.MouseListener;

import javax.swing.JComponent;

/**
 * Helpers of the settings rows: the font of their labels and the one mouse handler of a row's
 * components.
 */
public final class ControlFlags {

    // guess: the label font (the tree names it only)
    public static final Font labelFont = new Font("SansSerif", Font.PLAIN, 11);

    /**
     * Private, so the class is used only through its static members.
     */
    private ControlFlags() {
    }

    /** Adds the handler to each component, so a click anywhere in the row reaches it. */
    public static void addMouseHandler(MouseListener handler, JComponent... components) {
        // Each component gets the same listener instance, so any state in the handler is shared
        // across the row; an empty argument list adds nothing.
        for (JComponent component : components) {
            component.addMouseListener(handler);
        }
    }
}
