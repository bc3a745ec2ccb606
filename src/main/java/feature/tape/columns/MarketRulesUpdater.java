/*
 * Column updater that applies one price-format rule to every configurable column of a tape. The
 * rule is chosen once, when the updater is built.
 */
package feature.tape.columns;

import java.util.Map;

import com.ib.chart.timesales.columns.ColumnUpdater;

import cybezo.settings.IConfigurableColumn;

import jclient.Contract2;

import jmarketrules.FilterOptions;

import jtable.basic.IColumn;

/**
 * Formats the price columns of a tape by the contract's price rule: the contract's own rule, or
 * else the first of the rules the tape's answers brought.
 */
public class MarketRulesUpdater implements ColumnUpdater {

	private final Contract2 contract;
	private final FilterOptions rule;

	public MarketRulesUpdater(Contract2 contract, Map<String, FilterOptions> rules) {
		this.contract = contract;
		FilterOptions own = contract.getMarketRules();
		// The contract's own rule wins even when rules are passed in. The map's first value, in
		// its iteration order, is used only when the own rule is null and the map has entries. For
		// example, own null with {a: r1} gives r1; own null with an empty or null map gives null.
		this.rule = own != null || rules == null || rules.isEmpty() ? own : rules.values().iterator().next();
	}

	@Override
	public void update(IColumn column) {
		// Columns that are not configurable, and every column when the rule is null, are left as
		// they are.
		if (column instanceof IConfigurableColumn && rule != null) {
			((IConfigurableColumn) column).applyFormat(contract, rule);
		}
	}
}
