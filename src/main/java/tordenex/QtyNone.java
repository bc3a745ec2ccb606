/*
 * Shares the code "N" with PriceNone; only the class tells the two apart.
 */
package tordenex;

/** No quantity type (code "N"). */
// guess: the code letter
class QtyNone extends OrderAttribute {
  QtyNone() {
    super("N");
  }
}
