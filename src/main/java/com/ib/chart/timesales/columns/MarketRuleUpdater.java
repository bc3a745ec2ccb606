/*
 * Passes one contract and its market rules to every MarketTickColumn of a tape through setRules.
 * Every other column type passes through untouched, so the updater can be applied to a whole set.
 */
package com.ib.chart.timesales.columns;

import jclient.Contract2;

import jmarketrules.FilterOptions;

import jtable.basic.IColumn;

/**
 * Gives the market tick columns of a tape the contract and market rules they format with.
 */
public class MarketRuleUpdater implements ColumnUpdater {
    private final Contract2 contract;
    private final FilterOptions rules;

    public MarketRuleUpdater(Contract2 contract, FilterOptions rules) {
        this.contract = contract;
        this.rules = rules;
    }

    @Override
    public void update(IColumn column) {
        if (column instanceof MarketTickColumn) {
            ((MarketTickColumn) column).setRules(contract, rules);
        }
    }
}
