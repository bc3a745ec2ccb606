/*
 * Carries the origin of an order command as an immutable value, and acts as a contract adapter
 * that accepts every contract.
 */
package trader.order;

import jclient.Contract2;
import jclient.ContractAdapter;

/**
 * Where an order command comes from (the window or tool that issued it). A book window opened for
 * an order keeps its context as its contract adapter (lannovio.IRestrictedWindow$Type.setOrder,
 * BookWindowBase.setAdapter).
 */
public final class OrderContext implements ContractAdapter
{
  /**
   * The context of commands that have no particular origin.
   */
  public static final OrderContext DEFAULT = new OrderContext(OrderOrigin.DEFAULT);

  private final OrderOrigin origin;

  public OrderContext(OrderOrigin origin)
  {
    this.origin = origin;
  }

  public OrderOrigin getOrigin()
  {
    return origin;
  }

  /**
   * A context names only the origin of the order command, no contract, so it holds for whatever
   * contract the window shows: the window keeps it when its contract changes.
   */
  @Override
  public boolean supports(Contract2 contract)
  {
    return true;
  }
}
