/*
 * Carries a message only. A catch of ActionException also catches it, so a caller that handles it
 * apart must catch it first.
 */
package trader.action;

/**
 * Thrown when an action may not run at all in its place (for example trading where the session
 * may not trade), as opposed to input that does not validate.
 */
public class ActionProhibitedException extends ActionException {
    public ActionProhibitedException(String message) { super(message); }
}
