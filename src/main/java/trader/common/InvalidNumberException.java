/*
 * Unchecked exception for number text that does not parse; its message quotes the text, so abc
 * gives Not a number: "abc".
 */
package trader.common;

/**
 * The text of a number field is no number. A NumberFormatException, so code that catches that
 * still catches it.
 */
public class InvalidNumberException extends NumberFormatException {
    private static final long serialVersionUID = 1L;

    public InvalidNumberException(String text) {
        super("Not a number: \"" + text + "\"");
    }
}
