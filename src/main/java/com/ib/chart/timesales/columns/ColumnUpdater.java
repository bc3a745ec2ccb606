/*
 * A visitor; TapeColumnSet.apply hands every tape column to it.
 */
package com.ib.chart.timesales.columns;

import jtable.basic.IColumn;

/**
 * Brings one column of a tape up to date (its time zone, its market rules...).
 */
public interface ColumnUpdater {
    void update(IColumn column);
}
