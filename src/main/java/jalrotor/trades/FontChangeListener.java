/*
 * Settings listener that forwards every font change to its panel through
 * TradeDaysPanel.onFontChanged; the new font itself is not passed on.
 */
package jalrotor.trades;

import java.awt.Font;

import jclient.SettingsListener;

class FontChangeListener implements SettingsListener {
    final TradeDaysPanel panel;

    FontChangeListener(TradeDaysPanel panel) {
        this.panel = panel;
    }

    @Override
    public void applyFont(Font font) {
        TradeDaysPanel.onFontChanged(panel);
    }
}
