/*
 * Builds its text from the key alone and keeps the inherited number format.
 */
package feature.company.ratios;

final class TextOnlyRatio extends RatioFormatter {
  @Override
  public String format(String key, double value, double secondary) {
    return formatText(key);
  }
}
