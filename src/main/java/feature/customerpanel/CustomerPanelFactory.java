/*
 * Implements FeatureTab by storing only the client application it was built with and returning it
 * from getClient. No other work happens here.
 */
package feature.customerpanel;

import jclient.ClientApp;

import trader.common.factory.FeatureTab;

/** The customer panel feature: its entry in the application's window list, made with the session. */
public class CustomerPanelFactory implements FeatureTab {
  private final ClientApp client;

  public CustomerPanelFactory(ClientApp client) {
    this.client = client;
  }

  public ClientApp getClient() {
    return client;
  }
}
