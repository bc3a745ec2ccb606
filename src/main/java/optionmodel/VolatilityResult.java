/*
 * Immutable value; EMPTY is one shared instance with both fields at Double.MAX_VALUE, and toString
 * prints both fields.
 */
package optionmodel;

/**
 * A volatility and the underlying price it was calculated at. Double.MAX_VALUE means not known.
 */
public final class VolatilityResult
{
  /** No volatility could be calculated. */
  public static final VolatilityResult EMPTY = new VolatilityResult(Double.MAX_VALUE, Double.MAX_VALUE);

  private final double volatility;
  private final double referencePrice;

  /**
   * No checks: either field may be Double.MAX_VALUE on its own, marking just that value unknown.
   */
  public VolatilityResult(double volatility, double referencePrice)
  {
    this.volatility = volatility;
    this.referencePrice = referencePrice;
  }

  public double volatility()
  {
    return volatility;
  }

  public double referencePrice()
  {
    return referencePrice;
  }

  @Override
  public String toString()
  {
    return "volatility=" + volatility + " referencePrice=" + referencePrice;
  }
}
