/*
 * Menu toggle listener that opens time and sales on the window's chart panel when toggled on;
 * toggling off does nothing.
 */
package com.ib.chart;

import feature.selector.menu.ToggleListener;

class TimeSalesMenuListener implements ToggleListener
{
    final ChartWindow window;

    TimeSalesMenuListener(ChartWindow window)
    {
        this.window = window;
    }

    public void toggled(boolean newState)
    {
        if (newState)
        {
            window.getChartPanel().onTimeSales();
        }
    }
}
