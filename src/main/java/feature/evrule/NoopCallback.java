/*
 * Value callback that ignores both a delivered value and a failure.
 */
package feature.evrule;

import jclient.ValueCallback;

final class NoopCallback implements ValueCallback {
  @Override
  public void onValue(double value) {
    // no op
  }

  @Override
  public void onFailure() {
    // no op
  }
}
