/*
 * Carries a message only; it is caught as an ActionException unless caught first.
 */
package trader.action;

/**
 * A trading action failed its checks before it was carried out; the message says which.
 */
public class ActionValidationException extends ActionException {
    public ActionValidationException(String message) { super(message); }
}
