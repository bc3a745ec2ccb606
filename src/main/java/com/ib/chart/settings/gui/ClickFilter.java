/*
 * Mouse filter that matches a given button pressed at least a given number of times.
 */
package com.ib.chart.settings.gui;

import java.awt.event.MouseEvent;

/**
 * Which mouse presses count: a number of clicks of one button.
 */
class ClickFilter {
    private final int button;
    private final int clicks;

    ClickFilter(int button, int clicks) {
        this.button = button;
        this.clicks = clicks;
    }

    static boolean accepts(ClickFilter filter, MouseEvent e) {
        // The click count must be at least the number, not equal to it, so a filter for two clicks
        // of one button also accepts a triple click.
        return e.getButton() == filter.button && e.getClickCount() >= filter.clicks;
    }
}
