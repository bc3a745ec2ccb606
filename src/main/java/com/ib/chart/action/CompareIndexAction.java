/*
 * Graph action that either toggles the graph for its key or, for a compare-index graph set to
 * compare to an index, opens the compare-to-index handling on the chart pane.
 */
package com.ib.chart.action;

import java.awt.event.ActionEvent;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsGraphSettings;

import com.ib.chart.ChartWindowHost;

class CompareIndexAction extends GraphAction
{
    public CompareIndexAction(ChartWindowHost host, GraphKey key)
    {
        super(host, key);
    }

    public void actionPerformed(ActionEvent e)
    {
        TwsGraphSettings settings;
        settings = host.getChartPanel().getSettings().getGraph(key);
        // With no settings for this key, nothing happens.
        if (settings == null)
        {
            return;
        }
        // A graph that is not compare-index, or a compare-index graph that is not
        // compare-to-index, is simply toggled.
        if (!settings.isCompareIndex())
        {
            host.getChartPanel().toggleGraph(key);
            return;
        }
        if (settings.isCompareToIndex())
        {
            host.getChartPanel().onCompareToIndex();
            return;
        }
        host.getChartPanel().toggleGraph(key);
    }
}
