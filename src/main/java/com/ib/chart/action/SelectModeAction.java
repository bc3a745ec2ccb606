/*
 * Select item of the cursor-mode menu; it overrides onAction instead of perform, so the click
 * event goes straight to the chart's select action.
 */
package com.ib.chart.action;

import java.awt.event.ActionEvent;

import trader.common.ButtonConfig;

class SelectModeAction extends ChartAction2 {

    final CursorModeMenu owner;

    SelectModeAction(CursorModeMenu owner, String name, ButtonConfig bc, int idx) {
        super(name, bc, idx);
        this.owner = owner;
    }

    @Override
    public void onAction(ActionEvent e) {
        CursorModeMenu.getChart(owner).getCursorActions().getSelectAction().actionPerformed(e);
    }

}
