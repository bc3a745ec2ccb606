/*
 * A read-only column that keeps a header plus the contract and market rules set through setRules,
 * which MarketRuleUpdater supplies. The shared REGISTRY removes all such columns from a column
 * list.
 */
package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.RowKey;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import jclient.Contract2;

import jmarketrules.FilterOptions;

import jtable.basic.ColumnList;
import jtable.basic.IColumn;
import jtable.basic.NonEditableColumn;
import jtable.basic.TableView;

/**
 * A column of a tape that follows the market rules of the tape's contract (its price increments
 * and sizes); the registry removes such columns when the tape changes contract.
 */
public class MarketTickColumn extends NonEditableColumn<RowKey, TableView<RowKey>> {

    /** The market tick columns of the tapes. */
    public static final class Registry {
        /** Takes the market tick columns out of the list. */
        public void destroyColumns(ColumnList columns) {
            // The columns are collected first and removed after the loop, so the list is not
            // changed while it is being iterated; other column types stay in place.
            List<IColumn> remove = new ArrayList<IColumn>();
            for (IColumn column : columns) {
                if (column instanceof MarketTickColumn) {
                    remove.add(column);
                }
            }
            columns.removeAll(remove);
        }
    }

    /**
     * One instance serves all tapes; it holds no state.
     */
    public static final Registry REGISTRY = new Registry();

    private final String header;
    /**
     * Null until setRules is called.
     */
    private Contract2 contract;
    private FilterOptions rules;

    public MarketTickColumn(String header) {
        this.header = header;
    }

    /** The contract and the market rules the column formats its values with. */
    public void setRules(Contract2 contract, FilterOptions rules) {
        this.contract = contract;
        this.rules = rules;
    }

    public Contract2 getContract() {
        return contract;
    }

    public FilterOptions getRules() {
        return rules;
    }

    @Override
    public String getHeaderText() {
        return header;
    }

    @Override
    public void configureRenderer(TableView<RowKey> view, RowKey row, Component component, boolean selected,
            boolean focused) {
        // Shows the row's sequence number as text, e.g. a key with time 1000 and sequence 3 shows
        // "3". A null row shows an empty cell, and no tape colours are applied here.
        if (component instanceof JLabel) {
            ((JLabel) component).setText(row == null ? "" : String.valueOf(row.getSequence()));
        }
    }
}
