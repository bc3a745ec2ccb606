/*
 * Adapts the paced base's callback to a plain Callback. Results and updates pass their value on,
 * while warnings and errors pass null rather than calling onError.
 */
package solleza.headtime;

import rallero.paced.PacedCallback;

import jutils.async.Callback;

class HeadTsResultForwarder implements PacedCallback<Long> {
  private final Callback<Long> callback;

  public HeadTsResultForwarder(Callback<Long> callback) {
    this.callback = callback;
  }

  @Override
  public void onResult(Long result) {
    callback.onValue(result);
  }

  @Override
  public void onUpdate(Long result) {
    callback.onValue(result);
  }

  @Override
  public void onWarning(String warn) {
    callback.onValue(null);
  }

  @Override
  public void onError(String error) {
    callback.onValue(null);
  }
}
