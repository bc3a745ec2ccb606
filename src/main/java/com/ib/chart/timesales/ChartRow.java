/*
 * A row key with time 0 and sequence 0 that carries either a contract or a custom spread. Each
 * constructor sets one and leaves the other null, so a reader checks which getter returns a value.
 * Because its time is 0, the time columns render its cells blank.
 */
package com.ib.chart.timesales;

import feature.customspread.CustomSpread;

import jclient.Contract2;

/**
 * The first row of a tape: the contract (or custom spread) the tape shows.
 */
public class ChartRow extends RowKey {
    private final Contract2 contract;
    private final CustomSpread customSpread;

    public ChartRow(Contract2 contract) {
        super(0L, 0L);
        this.contract = contract;
        this.customSpread = null;
    }

    public ChartRow(CustomSpread customSpread) {
        super(0L, 0L);
        this.contract = null;
        this.customSpread = customSpread;
    }

    public Contract2 getContract() {
        return contract;
    }

    public CustomSpread getCustomSpread() {
        return customSpread;
    }
}
