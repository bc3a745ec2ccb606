/*
 * Menu action that, when chosen, marks the arrow menu's annotation with arrow heads at both ends.
 */
package com.ib.chart.action;

import java.awt.event.ActionEvent;

import belvalio.chart.TwsChartAnnotation;

import trader.action.Action2;
import trader.common.ButtonConfig;
import trader.common.tag.ActionGroup;

/**
 * Gives the arrow of the menu arrow heads at both ends.
 */
class BothArrowEndsAction extends Action2 {
    final ArrowMenu owner;

    BothArrowEndsAction(ArrowMenu owner, ActionGroup tag, ButtonConfig icon) {
        super(tag, icon);
        this.owner = owner;
    }

    @Override
    public void performAction(ActionEvent e) {
        // The plot is repainted after the change so that the new arrow ends show at once.
        ArrowMenu.getAnnotation(owner).setArrowEnd(TwsChartAnnotation.ArrowEnd.BOTH);
        ArrowMenu.getPlot(owner).repaint();
    }
}
