/*
 * Ties the integrated ticket feature to the client session given at construction, which it keeps
 * and hands out unchanged.
 */
package feature.integratedticket;

import jclient.ClientApp;

import trader.common.factory.FeatureTab;

/** The integrated ticket feature: its entry in the application's window list, made with the session. */
public class IntegratedTicketFactory implements IntegratedTicket, FeatureTab {
  private final ClientApp client;

  public IntegratedTicketFactory(ClientApp client) {
    this.client = client;
  }

  public ClientApp getClient() {
    return client;
  }
}
