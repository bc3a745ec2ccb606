/*
 * Immutable pair of a price and its freeze time, passed to UnderlyingPriceListener; toString
 * prints the price alone, so its text form shows no time.
 */
package optionmodel;

/**
 * An underlying price held fixed for option calculations, with the time it was frozen at.
 */
public final class FrozenPrice
{
  private final double price;
  private final long time;

  public FrozenPrice(double price, long time)
  {
    this.price = price;
    this.time = time;
  }

  public double price()
  {
    return price;
  }

  /** Milliseconds since the epoch when the price was frozen. */
  public long time()
  {
    return time;
  }

  @Override
  public String toString()
  {
    return String.valueOf(price);
  }
}
