/*
 * Checked exception for a future or symbol format with no historical data.
 */
package rallero;

/**
 * Historical data does not serve a future or its symbol format.
 */
public class UnsupportedSymbolException extends Exception {
	public UnsupportedSymbolException(String message) {
		super(message);
	}
}
