/*
 * Callback that receives each Layout once a table has applied it.
 */
package jtable.layout;

import jcolumn.Layout;

/** Told when a layout has been applied to a table, so the rows can be built for it. */
public interface RowBuilder {
    void layoutApplied(Layout layout);
}
