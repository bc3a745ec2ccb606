/*
 * Immutable pair passed to VolatilityCalculator.calcImpliedVolatility, which returns NaN when
 * params is null or the underlying price is not positive.
 */
package optionmodel;

/**
 * The state an option is priced in: its underlying's price and the option's pricing parameters.
 */
public class UnderlyingState
{
  private final double underlyingPrice;
  private final PricingParams params;

  public UnderlyingState(double underlyingPrice, PricingParams params)
  {
    this.underlyingPrice = underlyingPrice;
    this.params = params;
  }

  public double getUnderlyingPrice()
  {
    return underlyingPrice;
  }

  public PricingParams getParams()
  {
    return params;
  }
}
