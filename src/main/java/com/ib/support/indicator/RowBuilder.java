/*
 * Holds only the shared colour table; the private constructor keeps the class from being
 * instantiated.
 */
package com.ib.support.indicator;

import java.awt.Color;

/**
 * Builds the rows of indicator lines; COLORS are the colours given to the lines in turn.
 */
public final class RowBuilder {

    // guess: the line colours are not given anywhere in the tree
    public static final Color[] COLORS = {Color.BLUE, Color.RED, new Color(0, 128, 0), Color.MAGENTA, Color.ORANGE};

    private RowBuilder() {
    }
}
