package jalvatra.api;

/**
 * What a risk position is found by in its portfolio.
 */
public interface RiskPositionKeyITF {
}
