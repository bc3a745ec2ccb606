/*
 * A Vector of OrderType whose applyStrategy removes in place every type the strategy does not
 * allow, keeping the rest in their order.
 */
package syvivio;

import java.util.Vector;

/**
 * A list of order types, in the order they are offered (OrderType.typesFor builds and trims one;
 * OrderTypeFlags holds the types a destination supports).
 */
public class AngularDirectionMap extends Vector<OrderType>
{
	private static final long serialVersionUID = 1L;

	/** Keeps the types the strategy allows. */
	public void applyStrategy(AttachedOrderStrategy strategy) {
		// A null strategy throws here unless the list is empty, and
		// AttachedOrderStrategy.getStrategy returns null for an order of its own, so callers must
		// check first.
		removeIf(type -> !strategy.allows(type));
	}
}
