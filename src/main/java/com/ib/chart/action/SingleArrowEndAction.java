/*
 * On any action event it sets the owning arrow menu's annotation to a head at the end only. It
 * then repaints the menu's plot so the change shows at once. The event itself is never read.
 */
package com.ib.chart.action;

import java.awt.event.ActionEvent;

import belvalio.chart.TwsChartAnnotation;

import trader.action.Action2;
import trader.common.ButtonConfig;
import trader.common.tag.ActionGroup;

/**
 * Gives the arrow of the menu a single arrow head, at the line's end.
 */
class SingleArrowEndAction extends Action2 {
    final ArrowMenu owner;

    SingleArrowEndAction(ArrowMenu owner, ActionGroup tag, ButtonConfig icon) {
        super(tag, icon);
        this.owner = owner;
    }

    @Override
    public void performAction(ActionEvent e) {
        ArrowMenu.getAnnotation(owner).setArrowEnd(TwsChartAnnotation.ArrowEnd.END);
        ArrowMenu.getPlot(owner).repaint();
    }
}
