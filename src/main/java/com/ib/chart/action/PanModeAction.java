/*
 * Pan item of the cursor-mode menu; it overrides onAction instead of perform, so the click event
 * goes straight to the chart's pan action.
 */
package com.ib.chart.action;

import java.awt.event.ActionEvent;

import trader.common.ButtonConfig;

class PanModeAction extends ChartAction2 {

    final CursorModeMenu owner;

    PanModeAction(CursorModeMenu owner, String name, ButtonConfig bc, int idx) {
        super(name, bc, idx);
        this.owner = owner;
    }

    @Override
    public void onAction(ActionEvent e) {
        CursorModeMenu.getChart(owner).getCursorActions().getPanAction().actionPerformed(e);
    }

}
