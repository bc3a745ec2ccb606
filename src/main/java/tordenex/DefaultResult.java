/*
 * A null message makes show display nothing, and isWritten stays true.
 */
package tordenex;

/** Every order was written. */
class DefaultResult extends BasketWriteResult {
  @Override
  String message() {
    return null;
  }
}
