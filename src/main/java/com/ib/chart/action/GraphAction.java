package com.ib.chart.action;

import com.ib.chart.ChartWindowHost;

import belvalio.chart.GraphKey;

import trader.action.TradeAction;

/**
 * This is class associated with actions related to showing or adjusting the display of a GraphSettings
 * element, which can be indexed by a GraphKey object.
 */
abstract class GraphAction extends TradeAction
{
    final ChartWindowHost host;

    final GraphKey key;

    /**
     * The key must be non-null, since its label becomes the action title at construction.
     */
    GraphAction(ChartWindowHost host, GraphKey key)
    {
        super(key.getLabel());
        this.host = host;
        this.key = key;
    }
}
