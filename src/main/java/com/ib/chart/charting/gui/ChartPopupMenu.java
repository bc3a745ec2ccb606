package com.ib.chart.charting.gui;

import javax.swing.JPopupMenu;

/**
 * The right-click menu of a chart panel, drawn in the look of a theme.
 */
public class ChartPopupMenu extends JPopupMenu {
    private String themeKey;

    public String getThemeKey() {
        return themeKey;
    }

    public void setThemeKey(String themeKey) {
        this.themeKey = themeKey;
        putClientProperty("themeKey", themeKey);
    }
}
