/*
 * Decides for each order whether an activity view includes it; a subclass supplies the test in
 * accept.
 */
package talrenex;

/** Picks the orders an activity view shows. */
public abstract class OrderFilter {
	public abstract boolean accept( Order order);
}
