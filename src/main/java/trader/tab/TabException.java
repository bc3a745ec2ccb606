/*
 * Checked exception for a tab that could not be made or opened, whose message doubles as the text
 * shown to the user.
 */
package trader.tab;

/**
 * A tab could not be made or opened; the error text says why and is shown to the user.
 */
public class TabException extends Exception {
    private static final long serialVersionUID = 1L;

    public TabException(String errorText) {
        super(errorText);
    }

    public TabException(String errorText, Throwable cause) {
        super(errorText, cause);
    }

    /** The text shown to the user. */
    public String getErrorText() {
        return getMessage();
    }
}
