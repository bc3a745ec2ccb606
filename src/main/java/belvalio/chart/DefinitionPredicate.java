/*
 * A test used to choose chart definitions; true keeps the definition.
 */
package belvalio.chart;

/**
 * Picks chart definitions.
 */
interface DefinitionPredicate {
    boolean matches(ChartDefinition definition);
}
