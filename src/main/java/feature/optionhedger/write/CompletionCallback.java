/*
 * A single no-argument notice; AccountSubscription.onComplete is one caller that forwards to it.
 */
package feature.optionhedger.write;

/** Told when a request of the option hedger (accounts, subscriptions, a refresh) has completed. */
public interface CompletionCallback {
  void onComplete();
}
