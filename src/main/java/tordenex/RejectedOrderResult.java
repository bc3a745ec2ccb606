/*
 * Holds the refused order so that message can name its type in the language text; isWritten is
 * false, and show always has something to display.
 */
package tordenex;

import jclient.SelectionModel;

import ji18n.Language;

/** The export stopped at an order whose type a basket cannot hold. */
class RejectedOrderResult extends BasketWriteResult {
  private final SelectionModel order;

  RejectedOrderResult(SelectionModel order) {
    this.order = order;
  }

  @Override
  String message() {
    return Language.get("Basket_order_type_rejected", String.valueOf(order.getOrderType()));
  }

  @Override
  public boolean isWritten() {
    return false;
  }
}
