/*
 * Reloads the Fonts page on each font change it is told of, ignoring the font passed in, so the
 * page rereads all settings itself.
 */
package feature.configure.panels.custom.monitored_panels;

import java.awt.Font;

import jclient.SettingsListener;

/** 相关的字体设置 */
class FontChangeListener implements SettingsListener {
    final FontPanel fontPanel;

    FontChangeListener(FontPanel fontPanel) {
        this.fontPanel = fontPanel;
    }

    @Override
    public void applyFont(Font font) {
        fontPanel.reload();
    }
}
