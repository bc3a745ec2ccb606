/*
 * Graph action that opens the primary chart parameters on the host's chart panel.
 */
package com.ib.chart.action;

import java.awt.event.ActionEvent;

import com.ib.chart.ChartWindowHost;

import belvalio.chart.GraphKey;

class PrimaryParamsAction extends GraphAction
{
    public PrimaryParamsAction(ChartWindowHost host, GraphKey key)
    {
        super(host, key);
    }

    public void actionPerformed(ActionEvent event)
    {
        host.getChartPanel().onPrimaryChartParameters();
    }
}
