/*
 * Thrown with only a message; no cause is kept here.
 */
package trader.action;

/**
 * Input given to an action or settings page is not valid; the message says what is wrong.
 */
public class ValidationException extends ActionException {
    public ValidationException(String message) { super(message); }
}
