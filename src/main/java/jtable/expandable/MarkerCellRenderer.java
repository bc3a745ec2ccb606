/*
 * Static helper that shades alternate unselected rows through a colour adjuster.
 */
package jtable.expandable;

import java.awt.Component;

import jtable.basic.ColorAdjuster;

/** Rendering helpers for tables with marked (alternating) rows. */
public final class MarkerCellRenderer {
    private MarkerCellRenderer() {
    }

    /** Gives every second unselected row the adjusted background. */
    public static void renderAlternatingRow(ColorAdjuster adjuster, Component component, int viewRow, int row, boolean selected) {
        // Uses the view row, so stripes follow screen order after sorting: view rows 1, 3 and 5
        // are adjusted, and selected rows keep their colour.
        if (!selected && viewRow % 2 == 1) {
            component.setBackground(adjuster.adjustColor(component.getBackground()));
        }
    }
}
