/*
 * perform passes the custom indicator type to the owning menu's static applyTypeFor, so the menu
 * applies it, not this action. The name, button config and idx all go to ChartAction2.
 */
package com.ib.chart.action;

import cybezo.settings.ChartWindowConfig.PositionIndicatorType;

import trader.common.ButtonConfig;

/**
 * Shows the position indicator of the chart in the user's own form.
 */
class PositionIndicatorCustomAction extends ChartAction2 {
    final PositionIndicatorMenu owner;

    PositionIndicatorCustomAction(PositionIndicatorMenu owner, String name, ButtonConfig bc, int idx) {
        super(name, bc, idx);
        this.owner = owner;
    }

    @Override
    public void perform() {
        PositionIndicatorMenu.applyTypeFor(owner, PositionIndicatorType.CUSTOM);
    }
}
