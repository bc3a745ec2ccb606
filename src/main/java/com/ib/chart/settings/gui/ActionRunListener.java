package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionRunListener forwards the action of a menu item to its SettingsPanel.
 */
class ActionRunListener implements ActionListener {

    // the menu item that's being listened to
    final SettingsMenuItem source;
    // the target
    final SettingsPanel target;

    /**
     * Constructs an ActionRunListener linked to the specified menu item and its
     * corresponding SettingsPanel
     *
     * @param mmi the menu item
     * @param sp the settings panel
     */
    ActionRunListener(SettingsMenuItem mmi, SettingsPanel sp) {
        source = mmi;
        target = sp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The panel is read from the menu item when the action fires, so it is the item's current
        // panel.
        SettingsPanel.handleMenuAction(source.owner);
    }
}
