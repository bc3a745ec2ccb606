/*
 * Static helpers for shared lists: a time stamp in whole seconds, stamping the markers of a list
 * with it, and a redraw passed on to AngularDirectionMap.refreshCharts.
 */
package com.ib.chart.charting.plot;

import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsChartSettings;

/**
 * Helpers for the trendlines and markers charts share: when a list was last used, and drawing the
 * charts again after their shared lists changed.
 */
public final class ChartShareUtil {
    private ChartShareUtil() {
    }

    /** The time stamp of a use, in seconds. */
    public static int currentTime() {
        // Milliseconds are divided by 1000 and truncated, then cast to int. Example: 12345 ms
        // gives 12.
        return (int) (System.currentTimeMillis() / 1000L);
    }

    /** Stamps the markers of the shared list (if it is one) with the time of their last use. */
    public static void setLastUsed(int lastUsed, Object sharedList) {
        // Anything not Iterable is ignored, and items of the list that are not TwsChartMarker are
        // skipped.
        if (sharedList instanceof Iterable) {
            for (Object item : (Iterable<?>) sharedList) {
                if (item instanceof TwsChartMarker) {
                    ((TwsChartMarker) item).setLastUsed(lastUsed);
                }
            }
        }
    }

    /** Draws the charts of the settings' window again. */
    public static void refresh(TwsChartSettings settings) {
        // Passes the settings unchanged to AngularDirectionMap.refreshCharts.
        cybezo.settings.AngularDirectionMap.refreshCharts(settings);
    }
}
