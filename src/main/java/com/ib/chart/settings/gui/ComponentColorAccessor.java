package com.ib.chart.settings.gui;

import java.awt.Color;
import java.awt.Component;

import cybezo.settings.ColorAccessor;

/**
 * ComponentColorAccessor is a ColorAccessor that reads and writes the background
 * color of a component
 */
public class ComponentColorAccessor implements ColorAccessor {

    // static instance
    private static final ComponentColorAccessor instance = new ComponentColorAccessor();

    /**
     * Returns the static instance
     *
     * @return the instance (one for all components)
     */
    public static ColorAccessor getInstance() {
        return instance;
    }

    // hide
    protected ComponentColorAccessor() {
    }

    @Override
    public Color getBackgroundColor(Component c) {
        return c.getBackground();
    }

    @Override
    public void setBackgroundColor(Component c, Color col) {
        // A null color is ignored and the current background stays. Component.setBackground(null)
        // would instead make it inherit from its parent.
        if (col != null)
            c.setBackground(col);
    }
}
