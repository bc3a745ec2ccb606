/*
 * Checked exception for a field pick that is missing or is not among the values the field offers;
 * it carries only the given message.
 */
package trader.common;

/**
 * What the user picked in a field (a combo box, a list) is not one of the values the field
 * offers, or nothing is picked.
 */
public class InvalidSelectionException extends Exception {
    private static final long serialVersionUID = 1L;

    public InvalidSelectionException(String message) {
        super(message);
    }
}
