/*
 * Decides whether an order type, given by name, is barred from a price tag in its confirmation.
 */
package trader.order.confirm;

import java.util.Set;

/**
 * Which order types cannot carry a price tag in their confirmation: those without a price of
 * their own.
 */
public final class PriceTagPolicy {
    // guess: the market-priced types (by display name) are the locked ones
    private static final Set<String> LOCKED = Set.of("MKT", "MOC", "MTL", "MIT");

    private PriceTagPolicy() {
    }

    /**
     * The match is exact and case-sensitive. The name must not be null, because a set built by
     * Set.of throws NullPointerException when asked whether it contains null.
     */
    public static boolean isLocked(String orderTypeName) {
        return LOCKED.contains(orderTypeName);
    }
}
