/*
 * Sets the font and a row height four pixels above the font size, e.g. a 12-point font gives
 * 16-pixel rows.
 */
package jalrotor.portfolio;

import java.awt.Font;

import jclient.SettingsListener;

/** The portfolio table takes the new font of its font type, with rows sized to it. */
class FontChangeHandler implements SettingsListener {
    final PortfolioTable table;

    FontChangeHandler(PortfolioTable table) {
        this.table = table;
    }

    @Override
    public void applyFont(Font font) {
        table.setFont(font);
        table.setRowHeight(font.getSize() + 4);
    }
}
