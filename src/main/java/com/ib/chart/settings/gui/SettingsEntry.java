/*
 * Wraps the settings of the primary graph of a chart that the settings dialog edits.
 */
package com.ib.chart.settings.gui;

import belvalio.chart.TwsGraphSettings;

/**
 * One chart the settings dialog edits, by its primary graph's settings.
 */
class SettingsEntry {
    private final TwsGraphSettings graphSettings;

    SettingsEntry(TwsGraphSettings graphSettings) {
        this.graphSettings = graphSettings;
    }

    TwsGraphSettings getGraphSettings() {
        return graphSettings;
    }
}
