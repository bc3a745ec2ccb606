/*
 * Divides value by divisor and formats the value itself with no unit using the shared ratio
 * format, ignoring the secondary number.
 */
package feature.company.ratios;

import java.text.NumberFormat;

import jutils.ArrayUtils;

final class QuotientRatio extends RatioFormatter {
  @Override
  protected double computeValue(
      double value,
      double divisor,
      double multiplier) {
    if (!RuntimeSettings.bypass) {
      // a zero divisor yields Double.MIN_VALUE instead of infinity
      if (divisor == 0.0) {
        return Double.MIN_VALUE;
      }
      // For example, 10 over 4 gives 2.5; the multiplier is not applied.
      return value / divisor;
    }

    return divisor / 0.0;
  }

  @Override
  public String format(String key, double value, double secondary) {
    return formatWithUnit(key, value, "");
  }

  @Override
  public boolean isSupported() {
    return true;
  }

  @Override
  protected NumberFormat createNumberFormat() {
    return ArrayUtils.RATIO_FORMAT;
  }
}
