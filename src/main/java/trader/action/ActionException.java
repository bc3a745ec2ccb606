/*
 * A checked exception with a message and an optional cause; ActionProhibitedException and
 * ActionValidationException refine it.
 */
package trader.action;

/**
 * An action could not be carried out; the message says why.
 */
public class ActionException extends Exception {
    public ActionException(String message) { super(message); }

    public ActionException(String message, Throwable cause) { super(message, cause); }
}
