/*
 * Column header for a basket table's column model that draws in the basket-trader font type, which
 * it supplies through the fontType override.
 */
package tordenex;

import feature.font.FontType;

import javax.swing.table.TableColumnModel;

import veldaren.FontHeader;

/** Produces the column header renderer. */
class BasketColumnHeader extends FontHeader {
    final BasketModel owner;

    BasketColumnHeader(BasketModel _owner, TableColumnModel cols) {
        super(cols);
        owner = _owner;
    }

    @Override
    protected FontType fontType() {
        return FontType.BASKET_TRADER;
    }

}
