/*
 * Fixed set of three chart sizes, each with a translatable label and an integer code from 1 to 3.
 * fromValue maps a stored code back to its size and returns null for unknown codes; LARGE is the
 * default.
 */
package belvalio.chart;

import ji18n.Language;

public class ChartSize {
  public static final ChartSize SMALL = new ChartSize("Small", 1);
  public static final ChartSize MEDIUM = new ChartSize("Medium", 2);
  public static final ChartSize LARGE = new ChartSize("Large", 3);
  private static final ChartSize[] VALUES;
  private final String label;
  private final int value;

  public String getLabel() {
    return this.label;
  }

  public int getValue() {
    return this.value;
  }

  private ChartSize(String label, int value) {
    this.label = label;
    this.value = value;
  }

  public static Object[] values() {
    return VALUES;
  }

  public static ChartSize fromValue(int value) {
    boolean flag = TwsGraphSettings.FLAG;
    ChartSize result = null;
    ChartSize[] arr = VALUES;
    int index = 0;

    while (index < arr.length) {
      ChartSize size = arr[index];
      if (!flag) {
        if (size.getValue() == value) {
          result = size;
          break;
        }

        ++index;
      }
    }

    return result;
  }

  @Override
  public String toString() {
    return Language.translate(this.getLabel());
  }

  public static int defaultValue() {
    return LARGE.getValue();
  }

  static {
    // Runs after the three constants are initialised, so VALUES holds them in the order SMALL,
    // MEDIUM, LARGE.
    VALUES = new ChartSize[]{SMALL, MEDIUM, LARGE};
  }
}
