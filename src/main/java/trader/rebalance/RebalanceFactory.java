/*
 * Rebalance feature object for one session: the constructor only stores the session client it
 * belongs to.
 */
package trader.rebalance;

import jclient.ClientApp;

/**
 * Makes the portfolio rebalance feature of a session; ApplicationFactory registers it with its
 * feature tabs.
 */
public class RebalanceFactory implements RebalanceManager
{
  /** The session the feature belongs to. */
  private final ClientApp client;

  public RebalanceFactory(ClientApp client)
  {
    this.client = client;
  }
}
