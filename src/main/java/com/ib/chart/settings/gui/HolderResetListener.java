/*
 * Resets the settings holder given at construction through the static ChartSettingsHolder.reset on
 * every action event; the event's contents are not read.
 */
package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Resets the settings holder on an action event.
 */
class HolderResetListener implements ActionListener {

    final ChartSettingsHolder owner;

    HolderResetListener(ChartSettingsHolder owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ChartSettingsHolder.reset(owner);
    }
}
