/*
 * One shared instance, built from OrderType.ATTACHED, answers whether a type is allowed for a
 * child order. getStrategy returns that instance for a child order and null otherwise.
 */
package syvivio;

import java.util.Arrays;
import java.util.List;

import jclient.SelectionModel;

/**
 * The order types an attached (child) order may take: those OrderType.ATTACHED lists.
 */
public final class AttachedOrderStrategy {
	/**
	 * Arrays.asList gives a fixed-size list backed by the ATTACHED array, and allows tests
	 * membership with equals.
	 */
	private static final AttachedOrderStrategy ATTACHED = new AttachedOrderStrategy(Arrays.asList(OrderType.ATTACHED));

	private final List<OrderType> m_types;

	private AttachedOrderStrategy(List<OrderType> types) {
		m_types = types;
	}

	/** The strategy of an attached order; null for an order of its own. */
	public static AttachedOrderStrategy getStrategy(SelectionModel order) {
		// The order must not be null, because isChild is called on it directly.
		return order.isChild() ? ATTACHED : null;
	}

	public boolean allows(OrderType type) {
		return m_types.contains(type);
	}
}
