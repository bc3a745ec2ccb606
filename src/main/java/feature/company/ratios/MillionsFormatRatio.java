/*
 * Builds its text from the key with an "M" suffix via formatSuffixed, ignoring both numbers, and
 * supplies the millions number format.
 */
package feature.company.ratios;

import java.text.NumberFormat;

final class MillionsFormatRatio extends RatioFormatter {
  @Override
  public String format(String key, double value, double secondary) {
    return formatSuffixed(key, "M");
  }

  @Override
  protected NumberFormat createNumberFormat() {
    return RatioFormatter.millionsFormat();
  }
}
