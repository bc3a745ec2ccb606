/*
 * Maps a displayed layout to its editable base: a column layout with a base gives that base, and
 * anything else comes back as passed.
 */
package jtable.layout;

import jcolumn.Layout;

/** Turns the layout a table shows into the layout the user edits. */
public final class LayoutConverter {
    private LayoutConverter() {
    }

    /** The base layout of a table's column layout; any other layout as it is. */
    public static Layout convert(Layout layout) {
        // A null layout fails the instanceof test and is returned as null.
        if (layout instanceof ColumnLayout && ((ColumnLayout) layout).getBaseLayout() != null) {
            return ((ColumnLayout) layout).getBaseLayout();
        }
        return layout;
    }
}
