/*
 * Panel whose applyFont ignores the font passed in and uses its font type's font once that field
 * is set.
 */
package jalrotor.trades;

import feature.font.FontType;

/** A trade days panel in the font of its font type. */
class FontTradeDaysPanel extends TradeDaysPanel {
    private final FontType fontType;

    FontTradeDaysPanel(FontType fontType) {
        this.fontType = fontType;
        applyFont(fontType.font());
    }

    @Override
    void applyFont(java.awt.Font font) {
        super.applyFont(fontType == null ? font : fontType.font());
    }
}
