/*
 * Per-currency rate view handed out by ModelRegistry; it holds only the currency code and asks
 * InterestRates on every call, passing Double.MAX_VALUE through as the no-curve marker.
 */
package optionmodel;

/**
 * The pricing model of one currency: its interest rates, read from the currency's curve in
 * InterestRates when asked, so a curve that comes later is used from then on.
 */
public class VolatilityModel
{
  private final String currency;

  public VolatilityModel(String currency)
  {
    this.currency = currency;
  }

  private TermStructure curve()
  {
    return InterestRates.getInstance().getCurve(currency);
  }

  /**
   * @return the annual rate for the given time in years, or Double.MAX_VALUE while the currency
   *         has no curve
   */
  public double rate(double years)
  {
    TermStructure curve = curve();
    return curve == null ? Double.MAX_VALUE : curve.rate(years);
  }

  /**
   * The forward rate between two times: the rate that, earned from the first time to the second,
   * makes up the difference of the two spot rates (r2 * t2 - r1 * t1) / (t2 - t1). Equal times
   * give the spot rate.
   * @return the rate, or Double.MAX_VALUE while the currency has no curve
   */
  public double forwardRate(double fromYears, double toYears)
  {
    double from = rate(fromYears);
    double to = rate(toYears);
    // The marker is tested before any arithmetic, so it never ends up inside a computed rate.
    if (from == Double.MAX_VALUE || to == Double.MAX_VALUE) {
      return Double.MAX_VALUE;
    }
    // Equal times would divide by zero below.
    if (toYears == fromYears) {
      return to;
    }
    // Example: 2% for 1 year and 3% for 2 years give (0.03 * 2 - 0.02 * 1) / 1 = 0.04.
    return (to * toYears - from * fromYears) / (toYears - fromYears);
  }
}
