/*
 * One fixed code, set in the constructor and never changed.
 */
package tordenex;

/** Small size (code "S"). */
// guess: the code letter
class SizeSmall extends OrderAttribute {
  SizeSmall() {
    super("S");
  }
}
