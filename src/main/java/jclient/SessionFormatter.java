/*
 * Builds the text key of a market data session from its two ids.
 */
package jclient;

/**
 * Text of a market data session: the market id and the session id within it ("market.session").
 */
public final class SessionFormatter {

    private SessionFormatter() {
    }

    public static String format(int marketId, int sessionId) {
        // For example format(3, 7) yields "3.7".
        return marketId + "." + sessionId;
    }
}
