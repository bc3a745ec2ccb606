package com.ib.chart;

/**
 * Runnable that calls update(false) on the chart window.
 */
final class ChartWindowRefresher implements Runnable
{
    final ChartWindow window;

    ChartWindowRefresher(ChartWindow window)
    {
        this.window = window;
    }

    /**
     * A Runnable wrapper, so the update can be scheduled and run later.
     */
    public void run()
    {
        window.update(false);
    }
}
