package obtator.teltelio;

/**
 * The listener of the main logon: a RowFilter that the server connection hands out.
 */
public interface AuthenticationCallback extends RowFilter {
}
