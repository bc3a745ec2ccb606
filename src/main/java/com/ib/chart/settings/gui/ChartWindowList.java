/*
 * Collects restored chart windows in the order they are added and gives each one a
 * RestoredWindowListener tied to this list and to that window.
 */
package com.ib.chart.settings.gui;

import com.ib.chart.ChartWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The chart windows restored from the saved layout; each is shown once its charts are restored.
 */
class ChartWindowList {
    private final List<ChartWindow> windows = new ArrayList<ChartWindow>();

    /** Adds the window; it becomes visible when it reports its charts restored. */
    RestoredWindowListener add(ChartWindow window) {
        windows.add(window);
        return new RestoredWindowListener(this, window);
    }

    List<ChartWindow> getWindows() {
        // Returns the list itself, so changes a caller makes affect this list.
        return windows;
    }
}
