/*
 * Forwards every Swing change event to onSettingsChanged of the panel given at construction,
 * without reading the event.
 */
package com.ib.chart.settings.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards change events to the settings panel.
 */
class SettingsChangeListener2 implements ChangeListener {
    final SettingsPanel panel;

    SettingsChangeListener2(SettingsPanel owner) {
        panel = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        panel.onSettingsChanged();
    }
}
