/*
 * Owns one ColumnList for a tape, which reload rebuilds from the client settings. containsAll
 * looks columns up by their description id. apply runs a ColumnUpdater, such as a time zone or
 * market rule updater, over every column.
 */
package com.ib.chart.timesales.columns;

import cybezo.settings.CalendarPanel;
import cybezo.settings.ColumnDescription;
import cybezo.settings.ColumnDescriptions;
import cybezo.settings.TapeColumnMode;

import jcolumn.IdentifierColumn;

import jtable.basic.ColumnList;
import jtable.basic.IColumn;

/**
 * The columns of a time and sales tape: the time columns and the value columns, then what
 * updaters add.
 */
public class TapeColumnSet {
    private final ColumnList columns = new ColumnList();

    public TapeColumnSet() {
        reload();
    }

    public ColumnList getColumns() {
        return columns;
    }

    /** The same as getColumns. */
    public ColumnList getColumnList() {
        return columns;
    }

    /** Whether the tape has a column of the description. */
    public boolean contains(ColumnDescription id) {
        return containsAll(new ColumnDescription[] { id });
    }

    /**
     * Builds the tape's columns again: the tick time and the date and time; the open, high and low
     * when the tape's settings list bars; then the price and the size.
     */
    public void reload() {
        // The list is cleared first, so any column added since the last reload is dropped as well.
        columns.clear();
        columns.add(new DateTimeColumn(CalendarPanel.TIME, "HH:mm:ss"));
        columns.add(new DateTimeColumn(ColumnDescriptions.DATE_TIME, "yyyyMMdd HH:mm:ss"));
        // With no settings yet (null), the bar columns are left out and the tape gets only the
        // times, price and size.
        belvalio.Settings settings = jclient.ClientApp.getSettings();
        if (settings != null && settings.getTimeSalesConfig().getColumnMode() == TapeColumnMode.BARS) {
            for (ColumnDescription id : TapeColumnMode.BARS.identityColumns()) {
                columns.add(new TapeValueColumn(id));
            }
        }
        columns.add(new TapeValueColumn(CalendarPanel.CLOSE));
        columns.add(new TapeValueColumn(CalendarPanel.VOLUME));
    }

    /** Whether the tape has a column of each description. */
    public boolean containsAll(ColumnDescription[] ids) {
        for (ColumnDescription id : ids) {
            boolean found = false;
            for (IColumn column : columns) {
                // Only columns that expose an IdentifierColumn id can match, by equal ids. For
                // example, contains(CalendarPanel.CLOSE) is always true after a reload, because a
                // close column is always added.
                if (column instanceof IdentifierColumn && ((IdentifierColumn) column).getIdentifier() == id.getId()) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        // An empty array counts as contained.
        return true;
    }

    /** Hands each column to the updater. */
    public void apply(ColumnUpdater updater) {
        // The updater decides for each column; columns it does not handle pass through unchanged.
        for (IColumn column : columns) {
            updater.update(column);
        }
    }
}
