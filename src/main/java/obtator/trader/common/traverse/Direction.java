/*
 * Two placements: below or above the owning component.
 */
package obtator.trader.common.traverse;

/**
 * Where a popup opens next to the component it belongs to.
 */
public enum Direction {
    DOWN,
    UP
}
