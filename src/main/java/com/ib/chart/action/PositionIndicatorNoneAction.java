/*
 * Position-indicator item at index 0 that hides the indicator by passing null to its menu's
 * applyType.
 */
package com.ib.chart.action;

import trader.common.ButtonConfig;

class PositionIndicatorNoneAction extends ChartAction2 {

    final PositionIndicatorMenu owner;

    PositionIndicatorNoneAction(PositionIndicatorMenu owner, String name, ButtonConfig bc, int idx) {
        super(name, bc, idx);
        this.owner = owner;
    }

    @Override
    public void perform() {
        PositionIndicatorMenu.applyTypeFor(owner, null);
    }

}
