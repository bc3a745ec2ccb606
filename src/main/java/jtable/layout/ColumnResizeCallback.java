/*
 * Repaints its layout table whenever a saved layout is reported; the layout argument itself is not
 * read.
 */
package jtable.layout;

import jcolumn.Layout;

/**
 * Told the layout saved after the user resized a column of a layout table: the table shows it.
 */
final class ColumnResizeCallback implements LayoutCallback {
    private final LayoutTable table;

    ColumnResizeCallback(LayoutTable table) {
        this.table = table;
    }

    @Override
    public void onLayout(Layout layout) {
        table.repaint();
    }
}
