/*
 * Header for a basket table's column model that draws its text in the basket-trader font type
 * returned by the fontType override.
 */
package tordenex;

import feature.font.FontType;

import javax.swing.table.TableColumnModel;

import veldaren.FontHeader;

/** Produces the column header renderer. */
class BasketHeaderRenderer extends FontHeader {
  final BasketModel owner;

  BasketHeaderRenderer(BasketModel _owner, TableColumnModel cols) {
    super(cols);
    owner = _owner;
  }

  @Override
  protected FontType fontType() {
    return FontType.BASKET_TRADER;
  }
  
}
