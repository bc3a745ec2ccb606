/*
 * Adapts a Runnable to a value callback. Whether a value arrives or the request fails, the same
 * action is passed to ArrayUtils.execute, and the value itself is discarded.
 */
package feature.evrule;

import jclient.ValueCallback;

import jutils.ArrayUtils;

class RunnableCallback implements ValueCallback {
  final Runnable action;
  final EconomicValueService owner;

  RunnableCallback(EconomicValueService owner, Runnable action) {
    this.owner = owner;
    this.action = action;
  }

  @Override
  public void onValue(double value) {
    ArrayUtils.execute(this.action);
  }

  @Override
  public void onFailure() {
    ArrayUtils.execute(this.action);
  }
}
