package com.ib.chart.execution;

import jclient.Contract2;

/**
 * Formats the executions of a contract in the bar at a time as tooltip rows.
 */
public interface ExecutionFormatter {
    /** @return the HTML rows of the contract's executions at the time, empty when there are none */
    String formatRows(Contract2 contract, long time);
}
