/*
 * Contract for a table driven by a column Layout: it reads and sets the layout, reports
 * auto-resize and receives user column deletions.
 */
package jtable.layout;

import jcolumn.Column;
import jcolumn.Layout;

/**
 * A table whose columns follow a layout.
 */
public interface TableLayoutHost {
    /**
     * Getter paired with the columnLayout(Layout) setter below.
     */
    Layout columnLayout();

    /** Shows the given layout. */
    void columnLayout(Layout layout);

    /** Whether the columns are resized to the table width by the layout. */
    boolean layoutColumnAutoResize();

    /** Called when the user deletes a column from the table. */
    void userActionDeleteColumn(Column column);
}
