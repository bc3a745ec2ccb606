/*
 * Keeps the client application it was created with and returns it from getClient; OatsManager
 * declares no methods, so that getter is the whole class.
 */
package feature.oats;

import jclient.ClientApp;

import trader.common.factory.FeatureTab;

/** The OATS order-reporting feature: its entry in the application's window list, made with the session. */
public class OatsFactory implements OatsManager, FeatureTab {
  private final ClientApp client;

  public OatsFactory(ClientApp client) {
    this.client = client;
  }

  public ClientApp getClient() {
    return client;
  }
}
