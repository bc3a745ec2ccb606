/*
 * Part of the trading-server stand-in (StubServer), not the real server: books a position
 * adjustment (jfix.PositionAdjustRequest: 35=U|6040=98|1=account|6008=conid|6703=size|6704=average
 * cost) into the stand-in's account; the server then reports the account's positions again.
 */
package stubserver;

import java.util.Map;

final class PositionAdjustments {
    /** The user-message kind of the request (jfix.PositionAdjustRequest.KIND). */
    static final int KIND = 98;

    private PositionAdjustments() {
    }

    /** Sets the contract's quantity and average cost in the account (cash, then quantity and cost per contract); the reject text, or null when booked. */
    static String apply(double[] account, int contract, Map<String, String> fields) {
        if (contract < 0) {
            return "Unknown contract";
        }
        double size, cost;
        try {
            size = Double.parseDouble(fields.get("6703"));
            cost = Double.parseDouble(fields.get("6704"));
        } catch (NumberFormatException | NullPointerException e) {
            return "Invalid size or cost";
        }
        account[1 + 2 * contract] = size;
        account[2 + 2 * contract] = cost;
        return null;
    }
}
