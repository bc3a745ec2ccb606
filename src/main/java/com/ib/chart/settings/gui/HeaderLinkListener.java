/*
 * Reloads the shared default colors into the panel, then shows them.
 */
package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Puts the shared (default) indicator colors back into the panel.
 */
class HeaderLinkListener implements ActionListener {
    final IndicatorColorsPanel panel;

    HeaderLinkListener(IndicatorColorsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.reloadDefaults();
        // This must come after reloadDefaults, or the old colors would be drawn again.
        IndicatorColorsPanel.applyColors(panel);
    }
}
