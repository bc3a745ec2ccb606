/*
 * Shares the code "N" with QtyNone; only the class tells the two apart.
 */
package tordenex;

/** No price type (code "N"). */
// guess: the code letter
class PriceNone extends OrderAttribute {
  PriceNone() {
    super("N");
  }
}
