/*
 * Orders ChartDefinition objects so active ones come first, returning -1 when only the left is
 * active, 1 when only the right is, and 0 when both match.
 */
package belvalio.chart;

import java.util.Comparator;

final class ActiveFirstComparator implements Comparator {
  @Override
  public int compare(Object left, Object right) {
    boolean flag = TwsGraphSettings.FLAG;
    ChartDefinition first = (ChartDefinition) left;
    ChartDefinition second = (ChartDefinition) right;
    if (flag) {
      return first.isActive() ? 1 : 0;
    }

    byte result = 0;
    if (first.isActive() != second.isActive()) {
      result = (byte)(first.isActive() ? -1 : 1);
    }

    return result;
  }
}
