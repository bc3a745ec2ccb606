/*
 * A SettingsListener for FontSizePanel: on a font change it ignores the font passed in and
 * refreshes the panel's size display.
 */
package feature.configure;

import java.awt.Font;

import jclient.SettingsListener;

/**
 * Shows the font size again when the panel's font type changes elsewhere.
 */
class RowBuilder implements SettingsListener {
    final FontSizePanel panel;

    RowBuilder(FontSizePanel panel) {
        this.panel = panel;
    }

    @Override
    public void applyFont(Font font) {
        FontSizePanel.refreshSize(panel);
    }
}
