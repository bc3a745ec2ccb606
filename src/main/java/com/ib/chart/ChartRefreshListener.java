/*
 * For every event, asks the data source of the event's chart to refresh, whatever the event holds.
 */
package com.ib.chart;

import com.ib.chart.gui.ChartListener;
import com.ib.chart.gui.ChartEvent;

class ChartRefreshListener implements ChartListener
{
    final ChartWindow window;

    ChartRefreshListener(ChartWindow window)
    {
        this.window = window;
    }

    public void process(ChartEvent event)
    {
        event.getChart().getDataSource().refresh();
    }
}
