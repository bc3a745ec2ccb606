/*
 * Its code "L" is shared with PriceLimit, so only the class tells them apart.
 */
package tordenex;

/** Large size (code "L"). */
// guess: the code letter
class SizeLarge extends OrderAttribute {
  SizeLarge() {
    super("L");
  }
}
