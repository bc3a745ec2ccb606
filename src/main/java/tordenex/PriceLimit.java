/*
 * Its code "L" is also SizeLarge's, so the code alone does not tell the two apart.
 */
package tordenex;

/** Limit price (code "L"). */
// guess: the code letter
class PriceLimit extends OrderAttribute {
  PriceLimit() {
    super("L");
  }
}
