/*
 * Action for one indicator, titled with the indicator's name. When performed, it toggles that
 * indicator by id on the host's chart panel until clearHost detaches the action.
 */
package com.ib.chart.action;

import solleza.indicator.IndicatorDescriptor;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

import com.ib.chart.ChartWindowHost;

class IndicatorAction extends TradeAction
{
    private ChartWindowHost host;

    private final IndicatorDescriptor descriptor;

    /**
     * Return the descriptor of an indicator represented by this action.
     */
    public IndicatorDescriptor getDescriptor()
    {
        return descriptor;
    }

    public IndicatorAction(ChartWindowHost host, IndicatorDescriptor descriptor)
    {
        super(descriptor.getName());
        this.host = host;
        this.descriptor = descriptor;
    }

    public void actionPerformed(ActionEvent e)
    {
        // After clearHost the action does nothing instead of reaching the panel.
        if (host == null) return;
        host.getChartPanel().toggleIndicator(descriptor.getId());
    }

    /**
     * Drops the host reference; the descriptor is kept.
     */
    public void clearHost()
    {
        host = null;
    }
}
