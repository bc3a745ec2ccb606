/*
 * Whatever the follow-up step reports, forwards onCancel to the owner's next callback. next is
 * read from the owning ChainedCallback at each call, so it is whatever that field holds at that
 * moment.
 */
package feature.calendars;

/**
 * Ends the chain with the first step's outcome (onCancel), however the follow-up step ended.
 */
final class ChainedCancelCallback implements Callback {

  final ChainedCallback owner;

  ChainedCancelCallback(final ChainedCallback owner) {
    this.owner = owner;
  }

  @Override
  public void onDone() {
    owner.next.onCancel();
  }

  @Override
  public void onCancel() {
    owner.next.onCancel();
  }

  @Override
  public void onFail() {
    owner.next.onCancel();
  }
}
