/*
 * Collects a chart's color entries in the order they are added, each created with this panel as
 * its owner.
 */
package com.ib.chart.charting.gui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import cybezo.settings.AdjustableChartColor;

/**
 * The colors of a chart as its settings list them, each by its name.
 */
class ChartColorsPanel extends JPanel {
    private final List<ChartColorEntry> entries = new ArrayList<ChartColorEntry>();

    ChartColorEntry addColor(AdjustableChartColor color, String name) {
        ChartColorEntry entry = new ChartColorEntry(this, color, name);
        entries.add(entry);
        // Returned so the caller can use the new entry.
        return entry;
    }

    List<ChartColorEntry> getEntries() {
        return entries;
    }
}
