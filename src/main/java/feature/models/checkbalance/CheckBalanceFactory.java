/*
 * Implements both the CheckBalance marker and FeatureTab, holding the ClientApp session it was
 * built with and exposing it through getClient; it keeps no other state.
 */
package feature.models.checkbalance;

import jclient.ClientApp;

import trader.common.factory.FeatureTab;

/** The model balance check feature: its entry in the application's window list, made with the session. */
public class CheckBalanceFactory implements CheckBalance, FeatureTab {
  private final ClientApp client;

  public CheckBalanceFactory(ClientApp client) {
    this.client = client;
  }

  public ClientApp getClient() {
    return client;
  }
}
