/*
 * Menu-only group that offers widths 1 to 4 as check-style items, with subclasses supplying
 * through createItem the action behind each width.
 */
package com.ib.chart.action;

import jtoolbar.ToolbarControl;

import veldaren.IconMenu;

import trader.action.Action2;
import trader.action.ActionMenuItem;
import trader.common.ButtonConfig;

abstract class LineWidthMenu extends ChartActionGroup<Action2> {

    /**
     * The order here is the order shown in the menu.
     */
    private final static int[] widths = new int[] { 1, 2, 3, 4 };

    private final String name;
    private final ButtonConfig icon;

    protected abstract LineWidthAction createItem(int lw);

    public LineWidthMenu(String name, ButtonConfig icon) {
        this.name = name;
        this.icon = icon;
    }

    @Override
    public ToolbarControl createToolbarButton() {
        // Returning null keeps this group out of toolbars.
        return null;
    }

    @Override
    protected void createItems() {
        int f = ControlFlags.flag;
        for (int w : widths) {
            addItem(createItem(w));
            // With ControlFlags.flag set, only width 1 is added.
            if (f != 0) break;
        }
    }

    @Override
    public IconMenu createMenuItem() {
        ActionMenuItem mi = new ActionMenuItem(name, this, true);
        mi.setIcon(icon.getIcon());
        return mi;
    }

}
