/*
 * Takes a WindowConfiguration; ConfigCallbackAdapter implements it to restore chart content into a
 * fixed slot.
 */
package trader.common.factory;

import belvalio.WindowConfiguration;

public interface WindowConfigCallback {
  void apply(WindowConfiguration windowConfiguration);
}
