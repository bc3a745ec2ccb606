package com.ib.chart.settings.gui;

import java.awt.Color;

/**
 * Base class for implementations. Holds the parameter value.
 */
abstract class ColorHolderBase implements CutoffFilter {

    /**
     * Fixed at construction. Subclasses read it through getColor when they apply it to a row.
     */
    private final Color color;

    /**
     * @return the color.
     */
    protected Color getColor() {
        return this.color;
    }

    /**
     * Constructor from parameter value.
     *
     * @param c the shared field
     */
    public ColorHolderBase(Color c) {
        this.color = c;
    }

    @Override
    public abstract void apply(ColorRow row);
}
