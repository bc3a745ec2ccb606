/*
 * Decides what may still change on a sent order, based only on whether the order is modifiable.
 */
package trader.order;

import jclient.SelectionModel;

/**
 * What may be changed on an order that was already sent.
 */
public class OrderTypeRules
{
  /** The type of a sent order can be changed while the order itself can be modified. */
  public boolean allowsTypeChange(SelectionModel order)
  {
    return order.isModifiable();
  }
}
