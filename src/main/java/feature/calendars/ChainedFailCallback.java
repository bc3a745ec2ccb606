/*
 * Forwards onFail to the owner's next callback for every outcome of the follow-up step. owner.next
 * is read at call time, not fixed when the object is built.
 */
package feature.calendars;

/**
 * Ends the chain with the first step's outcome (onFail), however the follow-up step ended.
 */
final class ChainedFailCallback implements Callback {

  final ChainedCallback owner;

  ChainedFailCallback(final ChainedCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onDone() {
    owner.next.onFail();
  }

  @Override
  public void onCancel() {
    owner.next.onFail();
  }

  @Override
  public void onFail() {
    owner.next.onFail();
  }
}
