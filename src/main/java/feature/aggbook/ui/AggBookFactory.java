/*
 * Implements both AggBookPanel and FeatureTab, holding only the ClientApp it was made with and
 * returning it from getClient.
 */
package feature.aggbook.ui;

import jclient.ClientApp;

import trader.common.factory.FeatureTab;

/** The aggregated book feature: its entry in the application's window list, made with the session. */
public class AggBookFactory implements AggBookPanel, FeatureTab {
  private final ClientApp client;

  public AggBookFactory(ClientApp client) {
    this.client = client;
  }

  public ClientApp getClient() {
    return client;
  }
}
