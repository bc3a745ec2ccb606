/*
 * Static helper that sets a table renderer's foreground from a single-character side code: buy
 * uses the BUY colour constant, and the sell codes share the colour sellColor returns.
 */
package jcolumn;

import java.awt.Component;

import jutils.ColorScheme;

/**
 * Colours of the buy/sell side shown in action and side columns.
 */
public final class ActionColumn {
    private ActionColumn() {
    }

    /**
     * Shows a side code (FIX side: 1 buy, 2 sell, 5 sell short, 6 sell short exempt) in the buy or
     * sell colour; other codes keep the renderer's colour.
     */
    public static void applySideColors(Component renderer, char side) {
        // Cases compare characters, so the code must be the digit '1', not the number 1.
        switch (side) {
            case '1':
                renderer.setForeground(ColorScheme.BUY);
                break;
            case '2':
            case '5':
            case '6':
                renderer.setForeground(ColorScheme.sellColor());
                break;
            default:
                break;
        }
    }
}
