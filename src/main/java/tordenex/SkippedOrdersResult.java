/*
 * show always displays its note, while isWritten stays true because the file was written.
 */
package tordenex;

import ji18n.Language;

/** The file was written without the submitted orders that can no longer be edited. */
class SkippedOrdersResult extends BasketWriteResult {
  @Override
  String message() {
    return Language.get("Basket_orders_skipped");
  }
}
