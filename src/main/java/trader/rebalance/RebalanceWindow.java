/*
 * Abstract hotkey handler of a rebalance window: the protected constructor passes the client and
 * order source on to HotkeyHandler, and each window supplies how the selected lines become orders
 * and how its lines are exported.
 */
package trader.rebalance;

import jclient.ClientApp;

import pelbetec.RebalanceSelection;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderSource;

/**
 * The hotkey handler of a rebalance window: the rebalance hotkey actions (pelbetec
 * CreateRebalanceOrderAction, ExportAction) find it as the handler of the window they run in and
 * hand it the selected lines. The window itself supplies what its table holds.
 */
public abstract class RebalanceWindow extends HotkeyHandler
{
  protected RebalanceWindow(ClientApp client, OrderSource source)
  {
    super(client, source);
  }

  /** Creates the rebalance orders of the selected lines. */
  public abstract void createOrders(RebalanceSelection[] selection);

  /** Exports the window's lines. */
  public abstract void export();
}
