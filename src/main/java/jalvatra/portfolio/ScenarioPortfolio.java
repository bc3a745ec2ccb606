/*
 * Lets same-package code ask a scenario's portfolio for the id of its scenario.
 */
package jalvatra.portfolio;

/** A scenario's portfolio kept by the analysed portfolio it hangs under. */
interface ScenarioPortfolio {
	String getScenarioId();
}
