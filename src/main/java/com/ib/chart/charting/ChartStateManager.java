/*
 * Keeps the current chart state, starting at ChartState.EMPTY, together with the display it is
 * shown on. Edits go through an updater built from the current state. The static accessors let the
 * updater and the deferred task read and replace the manager's fields.
 */
package com.ib.chart.charting;

import javax.swing.SwingUtilities;

import belvalio.chart.TwsChartSettings;

import jutils.TimeRange;

/**
 * The time range a chart shows: it is changed through an updater and committed, or applied
 * later unless the chart is frozen by then.
 */
class ChartStateManager {

    /** Where the state is shown. */
    interface Display {
        void refreshDisplay();

        void showRange(TimeRange range);
    }

    private final TwsChartSettings owner;
    private final Display display;
    private ChartState state = ChartState.EMPTY;

    ChartStateManager(TwsChartSettings owner, Display display) {
        this.owner = owner;
        this.display = display;
    }

    ChartState getState() {
        return state;
    }

    /** Starts a change of the state; it takes effect on the updater's commit. */
    ChartStateUpdater edit() {
        return new ChartStateUpdater(this, state);
    }

    /** Applies the range once the events waiting now are handled. */
    void applyLater(TimeRange range) {
        // The task is queued on the Swing event thread. The task itself decides, when it runs,
        // whether the range is applied.
        SwingUtilities.invokeLater(new ConditionalApplyTask(this, range));
    }

    static void setState(ChartStateManager manager, ChartState state) {
        manager.state = state;
    }

    static Display getDisplay(ChartStateManager manager) {
        return manager.display;
    }

    static TwsChartSettings getOwner(ChartStateManager manager) {
        return manager.owner;
    }

    static void applyRange(ChartStateManager manager, TimeRange range) {
        // The new state keeps the previous period and records the current wall-clock time. It is
        // stored before the display is told, so a display that reads getState during showRange
        // sees the new range.
        manager.state = new ChartState(System.currentTimeMillis(), range, manager.state.getPeriod());
        manager.display.showRange(range);
    }
}
