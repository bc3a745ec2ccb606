/*
 * Passed to AngularDirectionMap.forEachChartWindow, which calls onWindow once for each registered
 * window.
 */
package cybezo.settings;

import com.ib.chart.ChartWindow;

/**
 * Visits the open chart windows one by one.
 */
public interface ChartWindowCallback {
    void onWindow(ChartWindow window);
}
