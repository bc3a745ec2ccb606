/*
 * Applying this undoable mode step writes the modify edit's new value into its target, and
 * reverting writes the old value back. The chart view is updated after each, and both always
 * report success.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.AbstractModeSelector;

class ModifyOperationAction extends AbstractModeSelector {
    final ModifyEdit owner;

    ModifyOperationAction(ModifyEdit owner) {
        this.owner = owner;
    }

    @Override
    public boolean apply() {
        ModifyEdit.getTarget(owner).modify(ModifyEdit.getItem(owner), ModifyEdit.getNewValue(owner));
        this.owner.getChartView().update();
        return true;
    }

    @Override
    public boolean revert() {
        ModifyEdit.getTarget(owner).modify(ModifyEdit.getItem(owner), ModifyEdit.getOldValue(owner));
        this.owner.getChartView().update();
        return true;
    }
}
