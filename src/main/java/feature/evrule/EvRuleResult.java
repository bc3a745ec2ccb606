/*
 * Price and value both start at Double.MAX_VALUE, which marks them as not set. EvRuleEngine reads
 * the price and writes the value and the error. hasError defers to CalculationErrorInfo.isNull, so
 * what counts as no error is decided there.
 */
package feature.evrule;

/** One evaluation of an economic value rule: the quoted price in, the value or the error out. */
public class EvRuleResult {
  private double price = Double.MAX_VALUE;
  private double value = Double.MAX_VALUE;
  private CalculationErrorInfo error;

  public double getPrice() { return price; }
  public void setPrice(double price) { this.price = price; }
  public double getValue() { return value; }
  public void setValue(double value) { this.value = value; }
  public CalculationErrorInfo getError() { return error; }
  public void setError(CalculationErrorInfo error) { this.error = error; }
  public boolean hasError() { return !CalculationErrorInfo.isNull(error); }
}
