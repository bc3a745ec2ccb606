/*
 * Multiplies the value by the multiplier, ignoring the divisor, and formats the secondary number
 * with no unit using the default format.
 */
package feature.company.ratios;

import java.text.NumberFormat;

final class PlainRatio extends RatioFormatter {
  @Override
  protected double computeValue(
      double value,
      double divisor,
      double multiplier) {
    // For example, value 3 with multiplier 2 gives 6.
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

  @Override
  protected NumberFormat createNumberFormat() {
    return RatioFormatter.defaultFormat();
  }
}
