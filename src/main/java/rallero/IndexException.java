/*
 * Checked exception raised when no index is found for a symbol and exchange.
 */
package rallero;

/**
 * No historical data index serves a symbol on an exchange.
 */
public class IndexException extends Exception {
	public IndexException(String message) {
		super(message);
	}
}
