/*
 * Holds constant defaults for hedge orders; it has no state, and the private constructor keeps it
 * from being instantiated.
 */
package feature.hedging;

import syvivio.OrderType;

/**
 * The defaults of hedge orders.
 */
public final class HedgingDefaults {

    // guess: a hedge that may not go out at market is sent as a limit order
    /** The order type of a hedge when market hedges are not allowed. */
    public static final OrderType ORDER_TYPE = OrderType.LIMIT;

    private HedgingDefaults() {
    }
}
