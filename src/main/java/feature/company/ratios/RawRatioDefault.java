/*
 * Raw ratio using the default number format; a null token is fine because the base ignores it.
 */
package feature.company.ratios;

import java.text.NumberFormat;

final class RawRatioDefault extends RawRatioBase {
  RawRatioDefault() {
    super(null);
  }

  @Override
  protected NumberFormat createNumberFormat() {
    return RatioFormatter.defaultFormat();
  }
}
