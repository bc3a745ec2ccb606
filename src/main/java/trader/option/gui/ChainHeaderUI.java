/*
 * Gives the chain table header the font of the table that owns it, reading the font type afresh on
 * each call rather than caching it, and installs a mouse handler built around this UI.
 */
package trader.option.gui;

import feature.font.FontType;

import java.awt.Font;

import javax.swing.event.MouseInputListener;

import veldaren.GroupableTableHeaderUI;

/** Header UI that draws with the font of the chain table. */
class ChainHeaderUI extends GroupableTableHeaderUI {

    final ChainTableHeader outer;

    ChainHeaderUI(ChainTableHeader outer) {
        this.outer = outer;
    }

    @Override
    protected Font headerFont() {
        FontType fontType = this.outer.table.getFontType();
        Font font = fontType.font();
        return font;
    }

    @Override
    protected MouseInputListener createMouseInputListener() {
        return new HeaderMouseHandler(this);
    }
}
