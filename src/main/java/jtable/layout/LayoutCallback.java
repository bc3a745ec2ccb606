/*
 * Single-method callback taking a layout, implemented by table helpers such as
 * ColumnResizeCallback.
 */
package jtable.layout;

import jcolumn.Layout;

/** Told the layout the user chose or edited. */
public interface LayoutCallback {
    void onLayout(Layout layout);
}
