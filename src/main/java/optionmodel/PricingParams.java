/*
 * Immutable holder, built once per option and read by VolatilityCalculator.price on every
 * Black-Scholes evaluation of its bisection; nothing is checked here, so VolatilityCalculator
 * itself rejects a strike or term that is not positive.
 */
package optionmodel;

/**
 * What an option's price depends on besides its underlying's price and its volatility: its
 * strike, the years left to its expiry, call or put, and the interest rate.
 */
public class PricingParams
{
  private final double strike;
  private final double yearsToExpiry;
  private final boolean call;
  private final double interestRate;

  public PricingParams(double strike, double yearsToExpiry, boolean call, double interestRate)
  {
    this.strike = strike;
    this.yearsToExpiry = yearsToExpiry;
    this.call = call;
    this.interestRate = interestRate;
  }

  public double getStrike()
  {
    return strike;
  }

  public double getYearsToExpiry()
  {
    return yearsToExpiry;
  }

  public boolean isCall()
  {
    return call;
  }

  public double getInterestRate()
  {
    return interestRate;
  }
}
