/*
 * A checked exception carrying a user-facing message, optionally wrapping the failure that caused
 * it.
 */
package trader.common;

/**
 * A request of the trading windows failed; the message is shown to the user.
 */
public class TraderException extends Exception {
    public TraderException(String message) { super(message); }

    public TraderException(String message, Throwable cause) { super(message, cause); }
}
