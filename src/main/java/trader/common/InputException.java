/*
 * Checked exception for an invalid user value, carrying only the given message.
 */
package trader.common;

/**
 * A value typed by the user is not valid; the message says which.
 */
public class InputException extends Exception {
    public InputException(String message) { super(message); }
}
