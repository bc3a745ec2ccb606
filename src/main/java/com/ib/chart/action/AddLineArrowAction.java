/*
 * Menu action that picks the line arrow type, marks its own entry selected in the owning arrow
 * group, then has the host add an arrow.
 */
package com.ib.chart.action;

import belvalio.chart.TwsChartAnnotation.ArrowType;

import trader.common.ButtonConfig;

class AddLineArrowAction extends ChartAction2 {

    final AddArrowAction owner;
    final int index2;

    AddLineArrowAction(AddArrowAction owner, String name, ButtonConfig bc, int idx, int idx2) {
        super(name, bc, idx);
        this.owner = owner;
        index2 = idx2;
    }

    @Override
    public void perform() {
        // The arrow type is stored before onAddArrow runs, so the add step sees the line type
        // already chosen.
        AddArrowAction.getHost(owner).getSettings().setArrowType(ArrowType.LINE);
        owner.setSelectedIndex(index2);
        AddArrowAction.getHost(owner).onAddArrow();
    }
}
