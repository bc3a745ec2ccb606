/*
 * Keeps the ClientApp it was made with and hands it back unchanged. It serves both as the
 * bulletins feature and as a feature tab.
 */
package feature.bulletin;

import jclient.ClientApp;

import trader.common.factory.FeatureTab;

/** The bulletins feature: its entry in the application's window list, made with the session. */
public class BulletinFactory implements BulletinManager, FeatureTab {
  private final ClientApp client;

  public BulletinFactory(ClientApp client) {
    this.client = client;
  }

  public ClientApp getClient() {
    return client;
  }
}
