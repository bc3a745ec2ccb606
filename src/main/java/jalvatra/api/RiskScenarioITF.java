/*
 * Server scenarios are identified by an int, whereas custom scenarios use String ids.
 */
package jalvatra.api;

/**
 * A risk scenario the risk server defines, known by its number.
 */
public interface RiskScenarioITF {
    int getScenarioId();
}
