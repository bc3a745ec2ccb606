/*
 * Builds its text from the key alone through formatText, ignoring both numbers, and supplies the
 * decimal number format.
 */
package feature.company.ratios;

import java.text.NumberFormat;

final class DecimalRatio extends RatioFormatter {
  @Override
  public String format(String key, double value, double secondary) {
    return formatText(key);
  }

  @Override
  protected NumberFormat createNumberFormat() {
    return RatioFormatter.decimalFormat();
  }
}
