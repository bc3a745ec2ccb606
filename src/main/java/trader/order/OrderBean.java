/*
 * Wraps an order id as an immutable value; NONE, with id 0, stands for no order.
 */
package trader.order;

/**
 * An order as the activity views map it: the id of the session's order it stands for.
 */
public class OrderBean
{
  /** Stands for no order. */
  public static final OrderBean NONE = new OrderBean(0);

  private final int orderId;

  public OrderBean(int orderId)
  {
    this.orderId = orderId;
  }

  public int getOrderId()
  {
    return orderId;
  }
}
