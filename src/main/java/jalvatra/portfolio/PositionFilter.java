/*
 * A predicate over risk positions: a position is kept when matches returns true.
 */
package jalvatra.portfolio;

import jalvatra.api.RiskPositionITF;

/**
 * Picks the positions of a portfolio a view or computation takes (by contract, by category).
 */
public interface PositionFilter {
    boolean matches(RiskPositionITF position);
}
