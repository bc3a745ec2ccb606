/*
 * Builds its text from the key alone through formatText, ignoring both numbers, and supplies the
 * default number format.
 */
package feature.company.ratios;

import java.text.NumberFormat;

final class TextRatioDefault extends RatioFormatter {
  @Override
  public String format(String key, double value, double secondary) {
    return formatText(key);
  }

  @Override
  protected NumberFormat createNumberFormat() {
    return RatioFormatter.defaultFormat();
  }
}
