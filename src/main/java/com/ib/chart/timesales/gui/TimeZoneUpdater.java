/*
 * Sets the given zone on each DateTimeColumn it visits. A null zone leaves every column unchanged,
 * and columns of other types, such as value columns, are skipped.
 */
package com.ib.chart.timesales.gui;

import com.ib.chart.timesales.columns.ColumnUpdater;
import com.ib.chart.timesales.columns.DateTimeColumn;

import java.util.TimeZone;

import jtable.basic.IColumn;

/**
 * Shows the time columns of a tape in a time zone.
 */
public class TimeZoneUpdater implements ColumnUpdater {
    private final TimeZone zone;

    public TimeZoneUpdater(TimeZone zone) {
        this.zone = zone;
    }

    @Override
    public void update(IColumn column) {
        if (column instanceof DateTimeColumn && zone != null) {
            ((DateTimeColumn) column).setTimeZone(zone);
        }
    }
}
