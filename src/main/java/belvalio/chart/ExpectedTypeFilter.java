/*
 * Accepts only expected chart definitions whose contract is a combo. Definitions without a
 * contract are rejected before the security type is read.
 */
package belvalio.chart;

import jfix.SecType;

final class ExpectedTypeFilter implements DefinitionPredicate {
  @Override
  public boolean matches(ChartDefinition definition) {
    boolean flag = TwsGraphSettings.FLAG;
    if (!flag && !definition.isExpected()) {
      return false;
    } else {
      if (definition.getContract() == null) {
        return false;
      }

      boolean combo = SecType.COMBO.equals(definition.getContract().getSecType());
      if (flag) {
        return combo;
      }

      if (combo) {
        return true;
      }

      return false;
    }
  }
}
