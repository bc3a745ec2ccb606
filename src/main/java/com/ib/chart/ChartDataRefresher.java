/*
 * Chart listener that marks an event as changed only when its settings ask for a graph rebuild and
 * the menu predicate accepts the event.
 */
package com.ib.chart;

import com.ib.chart.gui.ChartPredicate;
import com.ib.chart.gui.ChartListener;
import com.ib.chart.gui.ChartEvent;

/**
 * 图表数据刷新监听类
 */
class ChartDataRefresher implements ChartListener
{
    final ChartWindow window;

    final ChartPredicate menu;

    ChartDataRefresher(ChartWindow window, ChartPredicate menu)
    {
        this.window = window;
        this.menu = menu;
    }

    public void process(ChartEvent event)
    {
        boolean refresh = event.getSettings().needsGraphRebuild();
        // Returns early, so the predicate is consulted only for events that need a rebuild.
        if (!refresh)
        {
            return;
        }
        refresh = menu.test(event);
        if (refresh)
        {
            event.notifyChanged();
        }
    }
}
