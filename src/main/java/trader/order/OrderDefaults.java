/*
 * Wraps the name of a set of order defaults as a value; OPTION_CHAIN is the one predefined set,
 * and other sets are made by name.
 */
package trader.order;

/**
 * Names the set of order defaults (presets) that new orders are created with: the application's
 * general set, or the set of one kind of window such as the option chain.
 */
public final class OrderDefaults
{
  /** The defaults of orders created from the option chain. */
  public static final OrderDefaults OPTION_CHAIN = new OrderDefaults("OPTION_CHAIN");

  private final String name;

  public OrderDefaults(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  @Override
  public String toString()
  {
    // Prints as its bare name, the same string given to the constructor.
    return name;
  }
}
