/*
 * A popup menu that remembers the point it was last shown at and carries a theme key. The key is
 * also stored as a client property, so code that reads the component's properties finds it under
 * "themeKey".
 */
package com.ib.chart.charting.gui;

import javax.swing.JPopupMenu;

/**
 * The right-click menu of a chart panel, drawn in the look of a theme.
 */
public class ChartPopupMenu extends JPopupMenu {
    private String themeKey;
    private java.awt.Point point;

    /** Where the menu was last opened, in its chart panel's coordinates; null before. */
    public java.awt.Point getPoint() {
        return point;
    }

    @Override
    public void show(java.awt.Component invoker, int x, int y) {
        // The point is recorded before the superclass shows the menu, so getPoint already holds it
        // while the menu appears.
        point = new java.awt.Point(x, y);
        super.show(invoker, x, y);
    }

    public String getThemeKey() {
        return themeKey;
    }

    public void setThemeKey(String themeKey) {
        this.themeKey = themeKey;
        // Field and client property change together only through this setter.
        putClientProperty("themeKey", themeKey);
    }
}
