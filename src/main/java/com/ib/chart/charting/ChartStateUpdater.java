/*
 * Holds a ChartState and replaces only its range on each updateData, keeping the timestamp and
 * period. commit stores the result in the manager and refreshes its display.
 */
package com.ib.chart.charting;

import jutils.TimeRange;

class ChartStateUpdater {
    final ChartStateManager manager;
    private ChartState value;

    ChartStateUpdater(ChartStateManager manager, ChartState value) {
        this.manager = manager;
        this.value = value;
    }

    void updateData(TimeRange range) {
        value = new ChartState(value.getTimestamp(), range, value.getPeriod());
    }

    void commit() {
        ChartStateManager.setState(manager, value);
        ChartStateManager.getDisplay(manager).refreshDisplay();
    }
}
