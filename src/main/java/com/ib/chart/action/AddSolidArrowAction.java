/*
 * Menu action that picks the solid arrow type, marks its own entry selected in the owning arrow
 * group, then has the host add an arrow.
 */
package com.ib.chart.action;

import belvalio.chart.TwsChartAnnotation.ArrowType;

import trader.common.ButtonConfig;

class AddSolidArrowAction extends ChartAction2 {

    final AddArrowAction owner;
    final int index3;

    AddSolidArrowAction(AddArrowAction owner, String name, ButtonConfig bc, int idx, int idx3) {
        super(name, bc, idx);
        this.owner = owner;
        this.index3 = idx3;
    }

    @Override
    public void perform() {
        // The arrow type is stored before onAddArrow runs, so the add step sees the solid type
        // already chosen.
        AddArrowAction.getHost(owner).getSettings().setArrowType(ArrowType.SOLID);
        owner.setSelectedIndex(index3);
        AddArrowAction.getHost(owner).onAddArrow();
    }

}
