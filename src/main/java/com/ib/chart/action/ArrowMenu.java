/*
 * Menu-only action group for the arrow ends of an existing chart annotation: it offers a
 * single-end item and a both-ends item, and gives those items its plot, annotation and end setting
 * through static package accessors.
 */
package com.ib.chart.action;

import com.ib.chart.charting.plot.ChartPlot;

import belvalio.chart.TwsChartAnnotation;

import jtoolbar.ToolbarControl;

import veldaren.IconMenu;

import trader.action.Action2;
import trader.action.ActionMenuItem;
import trader.common.IconResources;
import trader.common.tag.LabelKeys;

public class ArrowMenu extends ChartActionGroup<Action2> {

    private final ChartPlot plot;
    private final TwsChartAnnotation annotation;
    private final TwsChartAnnotation.ArrowEnd arrowEnd;
    private final String name;

    public ArrowMenu(ChartPlot cp, TwsChartAnnotation annotation, TwsChartAnnotation.ArrowEnd arrowEnd) {
        this.plot = cp;
        this.annotation = annotation;
        this.arrowEnd = arrowEnd;
        // The label follows the current end setting: BOTH gives the double-arrow key, and any
        // other value gives the single-arrow key.
        name = (this.arrowEnd == TwsChartAnnotation.ArrowEnd.BOTH ? LabelKeys.DOUBLE_ARROW : LabelKeys.SINGLE_ARROW).getKey();
    }

    @Override
    public IconMenu createMenuItem() {
        ActionMenuItem mi = new ActionMenuItem(name, this, true);
        mi.setIcon(IconResources.ARROW_ICON.getIcon());
        return mi;
    }

    @Override
    public ToolbarControl createToolbarButton() {
        // Returning null keeps this group out of toolbars, so it appears only as a menu.
        return null;
    }

    @Override
    protected void createItems() {
        addItem(new SingleArrowEndAction(this, LabelKeys.SINGLE_ARROW_END, IconResources.SINGLE_ARROW_END_ICON));
        addItem(new BothArrowEndsAction(this, LabelKeys.BOTH_ARROW_ENDS, IconResources.BOTH_ARROW_ENDS_ICON));
    }

    /**
     * These static accessors let the item actions in this package read the menu's private state.
     */
    static TwsChartAnnotation getAnnotation(ArrowMenu menu) {
        return menu.annotation;
    }

    static TwsChartAnnotation.ArrowEnd getArrowEnd(ArrowMenu menu) {
        return menu.arrowEnd;
    }

    static ChartPlot getPlot(ArrowMenu menu) {
        return menu.plot;
    }

}
