/*
 * Records one value change of a chart item: the view, the target that sets values, the item, and
 * its old and new values. toCommand wraps it in a ModifyOperationAction; the edit itself changes
 * nothing. The static getters expose its parts to package code.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartCommand;
import com.ib.chart.charting.ChartView;

/**
 * A change of one value of a chart item (a marker's price, an annotation's color): done and
 * undone through its command, the chart drawn again each time.
 */
class ModifyEdit {

    /** What holds the item's value. */
    interface Target {
        /**
         * Item and value are untyped, so an implementation must cast both to what it expects.
         */
        void modify(Object item, Object value);
    }

    private final ChartView view;
    private final Target target;
    private final Object item;
    private final Object oldValue;
    private final Object newValue;

    /**
     * All fields are final, so every command made from this edit sees the same item and values.
     */
    ModifyEdit(ChartView view, Target target, Object item, Object oldValue, Object newValue) {
        this.view = view;
        this.target = target;
        this.item = item;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    /** The command that makes the change (apply) and takes it back (revert). */
    ChartCommand toCommand() {
        return new ModifyOperationAction(this);
    }

    ChartView getChartView() {
        return view;
    }

    static Target getTarget(ModifyEdit edit) {
        return edit.target;
    }

    static Object getItem(ModifyEdit edit) {
        return edit.item;
    }

    static Object getOldValue(ModifyEdit edit) {
        return edit.oldValue;
    }

    static Object getNewValue(ModifyEdit edit) {
        return edit.newValue;
    }
}
