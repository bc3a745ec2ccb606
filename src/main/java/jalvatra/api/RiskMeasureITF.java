package jalvatra.api;

/**
 * One risk measure the risk server computed for a contract.
 */
public interface RiskMeasureITF {
}
