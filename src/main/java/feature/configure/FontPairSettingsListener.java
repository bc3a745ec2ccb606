package feature.configure;

import java.awt.Font;

import jclient.SettingsListener;

/**
 * Reads both sizes again when the primary font type changes elsewhere.
 */
class FontPairSettingsListener implements SettingsListener {
    final FontPairPanel panel;

    FontPairSettingsListener(FontPairPanel panel) {
        this.panel = panel;
    }

    @Override
    public void applyFont(Font font) {
        panel.loadFonts();
    }
}
