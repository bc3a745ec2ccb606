package trader.order;

/**
 * Where an order command comes from (the window or tool that issued it).
 */
public final class OrderContext
{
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
}
