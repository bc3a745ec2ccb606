/*
 * Builds its text from the key with an "M" suffix and keeps the inherited number format.
 */
package feature.company.ratios;

final class MillionsSuffixRatio extends RatioFormatter {
  @Override
  public String format(String key, double value, double secondary) {
    return formatSuffixed(key, "M");
  }
}
