/*
 * Checked exception carrying a message and, through the second constructor, the cause that failed.
 */
package norrivio;

/**
 * Thrown when an attribute value read from a message cannot be parsed.
 */
public class Account extends Exception {
    private static final long serialVersionUID = 1L;

    public Account(String message) {
        super(message);
    }

    public Account(String message, Throwable cause) {
        super(message, cause);
    }
}
