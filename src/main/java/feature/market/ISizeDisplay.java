/*
 * Holds the tick direction enum that size displays share for choosing tick colours.
 */
package feature.market;

/**
 * Names shared by the size displays.
 */
public interface ISizeDisplay {

    /** How a size moved against the value before it, for the tick colours. */
    enum UpdateType {
        UP_TICK,
        DOWN_TICK,
        ZERO_TICK
    }
}
