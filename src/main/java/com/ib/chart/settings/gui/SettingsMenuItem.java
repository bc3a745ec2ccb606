package com.ib.chart.settings.gui;

import trader.common.tag.TaggedButton;

/**
 * A tagged button whose actions are forwarded to the settings panel.
 */
class SettingsMenuItem extends TaggedButton {
    final SettingsPanel owner;

    private SettingsMenuItem(SettingsPanel owner, String key) {
        super(key);
        this.owner = owner;
        // The listener gets both this button and the panel, so button actions reach the panel.
        addActionListener(new ActionRunListener(this, owner));
    }

    /*
     * Constructor used by the owning class.
     */
    SettingsMenuItem(SettingsPanel owner, String key, SettingsPanelAccess access) {
        this(owner, key);
    }
}
