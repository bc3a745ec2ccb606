/*
 * Accepts chart definitions that are not marked expected.
 */
package belvalio.chart;

final class EnabledFilter implements DefinitionPredicate {
  @Override
  public boolean matches(ChartDefinition definition) {
    return TwsGraphSettings.FLAG ? definition.isExpected() : !definition.isExpected();
  }
}
