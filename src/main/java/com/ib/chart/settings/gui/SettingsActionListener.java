/*
 * Turns every action event into a call to the static SettingsPanel.runAction for the panel given
 * at construction; the event is not read.
 */
package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the settings panel.
 */
class SettingsActionListener implements ActionListener {
    final SettingsPanel panel;

    SettingsActionListener(SettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SettingsPanel.runAction(panel);
    }
}
