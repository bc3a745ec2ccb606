package optionmodel;

/**
 * An interest rate curve: annual rates at increasing times (in years). Between two points the
 * rate is interpolated linearly; before the first and after the last point it stays flat.
 */
public class TermStructure
{
  private final double[] years;
  private final double[] rates;

  /**
   * @param years the times of the points, in years, increasing
   * @param rates the annual rate at each time (0.05 for 5%)
   */
  public TermStructure(double[] years, double[] rates)
  {
    this.years = years.clone();
    this.rates = rates.clone();
  }

  /** @return true when the curve has no point */
  public boolean isEmpty()
  {
    return years.length == 0;
  }

  /**
   * @return the rate at the given time, or Double.MAX_VALUE for an empty curve
   */
  public double rate(double time)
  {
    if (isEmpty()) {
      return Double.MAX_VALUE;
    }
    if (time <= years[0]) {
      return rates[0];
    }
    for (int i = 1; i < years.length; i++) {
      if (time <= years[i]) {
        double share = (time - years[i - 1]) / (years[i] - years[i - 1]);
        return rates[i - 1] + share * (rates[i] - rates[i - 1]);
      }
    }
    return rates[rates.length - 1];
  }
}
