/*
 * An abstract panel with hooks for reset, apply and refresh, reached through static helpers that
 * take the view. It also holds an updating flag that callers set and read through those helpers.
 */
package com.ib.chart.charting.gui;

import javax.swing.JPanel;

/**
 * A settings view whose edits are applied to the chart and shown again; while an update runs,
 * further toggles are ignored.
 */
public abstract class UpdatableView extends JPanel {
    /**
     * Set only through setUpdating and cleared by reset; no other shown code reads it except
     * isUpdating.
     */
    private boolean updating;

    /** Puts back the values the view showed before the edits. */
    protected abstract void doReset();

    /** Hands the edited values to the chart. */
    protected abstract void doApply();

    /** Shows the current values again. */
    protected abstract void doRefresh();

    static void reset(UpdatableView view) {
        view.doReset();
        // The flag is cleared only after doReset returns, so during doReset it still holds its
        // earlier value.
        view.updating = false;
    }

    static boolean isUpdating(UpdatableView view) {
        return view.updating;
    }

    static void setUpdating(UpdatableView view, boolean updating) {
        view.updating = updating;
    }

    static void applyChanges(UpdatableView view) {
        view.doApply();
    }

    static void refreshView(UpdatableView view) {
        view.doRefresh();
    }
}
