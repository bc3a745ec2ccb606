/*
 * Scales the computed value up by a million and formats the secondary number at a scale of a
 * million.
 */
package feature.company.ratios;

final class MillionsRatio extends RatioFormatter {
  @Override
  protected double computeValue(
      double value,
      double divisor,
      double multiplier) {
    // The divisor is ignored; value 2.5 with multiplier 1 gives 2,500,000.
    return value * multiplier * 1e6;
  }

  @Override
  public String format(String key, double value, double secondary) {
    return formatScaled(key, secondary, 1e6);
  }

  @Override
  public boolean isSupported() {
    return true;
  }
}
