package optionmodel;

/**
 * The inputs and outputs of one option model calculation. A value of Double.MAX_VALUE means the
 * value is not known.
 */
public interface OptionCalcResult
{
  /** Price of the underlying the calculation used. */
  double underlyingPrice();

  /** Annual interest rate, e.g. 0.05 for 5%. */
  double interestRate();

  /** Time left to expiry, in years. */
  double yearsToExpiry();

  /** Change of the option price per unit change of the underlying price. */
  double delta();
}
