/*
 * Turns every outcome of the follow-up step into onDone on the owner's next callback. The next
 * field is read anew at each call rather than copied at construction.
 */
package feature.calendars;

/**
 * Ends the chain with the first step's outcome (onDone), however the follow-up step ended.
 */
final class ChainedDoneCallback implements Callback {

  final ChainedCallback owner;

  ChainedDoneCallback(final ChainedCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onDone() {
    owner.next.onDone();
  }

  @Override
  public void onCancel() {
    owner.next.onDone();
  }

  @Override
  public void onFail() {
    owner.next.onDone();
  }
}
