/*
 * Holds fixed choice arrays read by position; in OPEN_CLOSE, index 1 is open and 2 is close.
 */
package jalrorio;

/** Fixed choice lists of combo leg columns. */
public final class OrderCodes {
	/** A leg's open/close choice: none, open (FIX OpenClose 77 'O'), close ('C'). */
	public static final String[] OPEN_CLOSE = { "", "Open", "Close" };

	private OrderCodes() {
	}
}
