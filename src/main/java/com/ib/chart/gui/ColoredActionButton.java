/*
 * A tool bar button for an alert menu action, painted in a given background color, that remembers
 * the tool bar it belongs to.
 */
package com.ib.chart.gui;

import java.awt.Color;

import trader.action.AlertMenuItem;

import veldaren.ToolBarButtonView;

/**
 * An order button of the chart tool bar, filled with its color.
 */
class ColoredActionButton extends ToolBarButtonView {
    private final ChartToolBar toolBar;

    ColoredActionButton(ChartToolBar toolBar, AlertMenuItem action, Color color) {
        super(action);
        this.toolBar = toolBar;
        setBackground(color);
        // Opaque and content-area fill are both switched on so that the button paints the
        // background color instead of staying transparent.
        setOpaque(true);
        setContentAreaFilled(true);
    }

    ChartToolBar getToolBar() {
        return toolBar;
    }
}
