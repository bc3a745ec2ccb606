/*
 * Lineup feature object built around the client application, which it only keeps and hands back
 * through getClient.
 */
package feature.lineup;

import jclient.ClientApp;

import trader.common.factory.FeatureTab;

/** The daily lineup feature: its entry in the application's window list, made with the session. */
public class LineupFactory implements Lineup, FeatureTab {
  private final ClientApp client;

  public LineupFactory(ClientApp client) {
    this.client = client;
  }

  public ClientApp getClient() {
    return client;
  }
}
