/*
 * Both accessors are abstract; the id here is an int, whereas ExecutionEvent.getOrderId returns a
 * long.
 */
package talrenex;

/** An order as the activity views filter it: its id and the window (order source key) it came from. */
public interface Order {
	int getOrderId();

	/** The key of the order source that made the order (e.g. the rollover options tab). */
	String getSource();
}
