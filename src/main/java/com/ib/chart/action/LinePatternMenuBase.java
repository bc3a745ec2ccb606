/*
 * Menu-only group with one check-style item per LinePattern value, in enum order, where subclasses
 * decide through createItem what each item does. The name and icon label the menu entry.
 */
package com.ib.chart.action;

import belvalio.chart.LinePattern;

import jtoolbar.ToolbarControl;

import veldaren.IconMenu;

import trader.action.Action2;
import trader.action.ActionMenuItem;
import trader.common.ButtonConfig;

abstract class LinePatternMenuBase extends ChartActionGroup<Action2> {

    /**
     * Cached once, because values() returns a fresh copy on every call.
     */
    private final static LinePattern[] patternValues = LinePattern.values();

    private final String name;
    private final ButtonConfig icon;

    protected abstract LinePatternAction createItem(LinePattern pattern);

    public LinePatternMenuBase(String name, ButtonConfig icon) {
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
        for (LinePattern lp : patternValues) {
            addItem(createItem(lp));
            // With ControlFlags.flag set, only the first pattern is added.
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
