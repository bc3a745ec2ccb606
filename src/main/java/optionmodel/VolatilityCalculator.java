/*
 * calcImpliedVolatility checks its inputs, brackets the price between the model prices at LOW and
 * HIGH, then halves that interval; each price evaluation is delegated to the blackScholes routine
 * of optionmodel.order.VolatilityCalculator.
 */
package optionmodel;

/**
 * Finds the implied volatility of an option from its price (Black-Scholes, by bisection between
 * 0.1% and 500% a year).
 */
public class VolatilityCalculator
{
  private static final double LOW = 0.001;
  private static final double HIGH = 5.0;
  private static final double TOLERANCE = 1e-6;
  private static final int MAX_ITERATIONS = 100;

  /** The annual implied volatility of the option at the price; NaN when no volatility gives it. */
  public double calcImpliedVolatility(double optionPrice, UnderlyingState state)
  {
    PricingParams p = state.getParams();
    double spot = state.getUnderlyingPrice();
    // The negated comparisons also catch NaN inputs, which fail every > test.
    if (p == null || !(optionPrice > 0) || !(spot > 0) || !(p.getYearsToExpiry() > 0) || !(p.getStrike() > 0)) {
      return Double.NaN;
    }
    double low = LOW;
    double high = HIGH;
    // Bisection assumes the price rises with volatility; a price outside the two bound prices has
    // no root in range.
    if (optionPrice < price(p, spot, low) || optionPrice > price(p, spot, high)) {
      return Double.NaN;
    }
    // From a width of 4.999, halving falls below TOLERANCE after 23 passes, well under
    // MAX_ITERATIONS.
    for (int i = 0; i < MAX_ITERATIONS && high - low > TOLERANCE; i++) {
      double mid = (low + high) / 2;
      if (price(p, spot, mid) < optionPrice) low = mid; else high = mid;
    }
    return (low + high) / 2;
  }

  private static double price(PricingParams p, double spot, double volatility)
  {
    return optionmodel.order.VolatilityCalculator.blackScholes(p.isCall(), spot, p.getStrike(), p.getYearsToExpiry(),
        p.getInterestRate(), volatility);
  }
}
