/*
 * Accepts chart definitions that are neither marked expected nor bound to a contract.
 */
package belvalio.chart;

final class UnboundFilter implements DefinitionPredicate {
  @Override
  public boolean matches(ChartDefinition definition) {
    return TwsGraphSettings.FLAG ? definition.getContract() == null : (definition.isExpected() ? false : definition.getContract() == null);
  }
}
