/*
 * Sets a status label to the translated loaded or not-loaded message.
 */
package com.ib.chart.settings.gui;

import javax.swing.JLabel;

import ji18n.Language;

/**
 * Shows in a status label whether the index list loaded.
 */
final class IndexStatusUpdater {
    private IndexStatusUpdater() {
    }

    static void update(JLabel status, boolean success) {
        status.setText(Language.get(success ? "Indices_loaded" : "Indices_not_loaded"));
    }
}
