/*
 * Position-indicator item at index 1 that shows the indicator as a line by passing LINE to its
 * menu's applyType.
 */
package com.ib.chart.action;

import cybezo.settings.ChartWindowConfig.PositionIndicatorType;

import trader.common.ButtonConfig;

class PositionIndicatorLineAction extends ChartAction2 {

    final PositionIndicatorMenu owner;

    PositionIndicatorLineAction(PositionIndicatorMenu owner, String name, ButtonConfig bc, int idx) {
        super(name, bc, idx);
        this.owner = owner;
    }

    @Override
    public void perform() {
        PositionIndicatorMenu.applyTypeFor(owner, PositionIndicatorType.LINE);
    }

}
