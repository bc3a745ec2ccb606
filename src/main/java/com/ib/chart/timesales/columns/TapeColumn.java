/*
 * The base of the tape columns. Both getIdentifier and getColumnId come from the one description.
 * Each colour setter stores into the column's own TapeColors, which subclasses apply while
 * rendering.
 */
package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.RowKey;

import java.awt.Color;

import cybezo.settings.ColumnDescription;
import cybezo.settings.IConfigurableColumn;

import jcolumn.IdentifiedColumn;
import jcolumn.IdentifierColumn;

import jtable.basic.NonEditableColumn;
import jtable.basic.TableView;

/** A column of a tape: the table knows it by its description's id, and it takes the tape's colours. */
public abstract class TapeColumn extends NonEditableColumn<RowKey, TableView<RowKey>>
        implements IdentifierColumn, IdentifiedColumn, IConfigurableColumn<RowKey, TableView<RowKey>> {
    /**
     * Fixed per column; TapeColumnSet.containsAll finds columns by comparing its id.
     */
    protected final ColumnDescription description;
    /**
     * There is one per column, so setting a colour on one column leaves the others alone.
     */
    protected final TapeColors colors = new TapeColors();

    protected TapeColumn(ColumnDescription description) {
        this.description = description;
    }

    @Override
    public int getIdentifier() {
        return description.getId();
    }

    @Override
    public int getColumnId() {
        return description.getColumnId();
    }

    @Override
    public ColumnDescription getColumnDescription() {
        return description;
    }

    /**
     * A null colour is skipped by TapeColors.apply, so the component keeps whatever background it
     * already had.
     */
    @Override
    public void setBackgroundColor(Color color) {
        colors.background = color;
    }

    @Override
    public void setForegroundColor(Color color) {
        colors.foreground = color;
    }

    @Override
    public void setGridColor(Color color) {
        colors.grid = color;
    }

    @Override
    public void setBorderColor(Color color) {
        colors.border = color;
    }

    @Override
    public void setHighlightColor(Color color) {
        colors.highlight = color;
    }
}
