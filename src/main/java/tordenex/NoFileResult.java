/*
 * show displays nothing, and isWritten reports false.
 */
package tordenex;

/** No file name was given: nothing was written. */
class NoFileResult extends BasketWriteResult {
  @Override
  String message() {
    return null;
  }

  @Override
  public boolean isWritten() {
    return false;
  }
}
