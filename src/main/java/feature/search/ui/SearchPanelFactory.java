package feature.search.ui;

import jclient.ClientApp;

import trader.common.factory.FeatureTab;

/** The search window feature: its entry in the application's window list, made with the session. */
public class SearchPanelFactory implements SearchPanel, FeatureTab {
  private final ClientApp client;

  public SearchPanelFactory(ClientApp client) {
    this.client = client;
  }

  public ClientApp getClient() {
    return client;
  }
}
