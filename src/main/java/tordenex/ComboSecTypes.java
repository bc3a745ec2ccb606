/*
 * Holds constants only; the private constructor keeps the class from being instantiated.
 */
package tordenex;

import jfix.SecType;

/** Security types of combos written to basket files. */
final class ComboSecTypes {
  // guess: the tree has no type of its own for a combo of futures; it is written as the combo type BAG
  static final SecType FUTURES_COMBO = SecType.BAG;

  private ComboSecTypes() {
  }
}
