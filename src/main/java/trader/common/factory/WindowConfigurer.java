/*
 * Accepts a configuration together with a callback; when or whether the callback runs is left to
 * implementations.
 */
package trader.common.factory;

import belvalio.WindowConfiguration;

public interface WindowConfigurer {
  void configure(WindowConfiguration configuration, WindowConfigCallback callback);
}
