/*
 * A fixed code with no unit, unlike QtySplit.
 */
package tordenex;

/** Whole quantity (code "F"). */
// guess: the code letter
class QtyFull extends OrderAttribute {
  QtyFull() {
    super("F");
  }
}
