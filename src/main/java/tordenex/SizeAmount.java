/*
 * One of the three size choices, with SizeLarge and SizeSmall.
 */
package tordenex;

/** Sized by amount (code "A"). */
// guess: the code letter
class SizeAmount extends OrderAttribute {
  SizeAmount() {
    super("A");
  }
}
