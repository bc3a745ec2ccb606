/*
 * Base for raw ratios: multiplies the value by the multiplier, ignoring the divisor, and formats
 * the secondary number with no unit.
 */
package feature.company.ratios;

class RawRatioBase extends RatioFormatter {
  private RawRatioBase() {
  }

  @Override
  protected double computeValue(
      double value,
      double divisor,
      double multiplier) {
    return value * multiplier;
  }

  @Override
  public String format(String key, double value, double secondary) {
    return formatValue(key, secondary, "");
  }

  @Override
  public boolean isSupported() {
    return true;
  }

  /**
   * The token is ignored, so subclasses may pass null.
   */
  RawRatioBase(FormatterToken token) {
    this();
  }
}
