package sollerex;

/**
 * Represents a (pricescan aggregation) position in a given scenario.
 */
public interface PositionIf extends BasicPositionIf {
    String getScenarioId();
	/**
	 * Tells whether this position has a usable pricescan in its scenario.
	 */
	boolean hasValidPricescan();
}
