/*
 * Immutable holder that can only be built through of, which wraps the parent order id of a child
 * order.
 */
package jfix;

import jclient.SelectionModel;

/**
 * What an order trails in the trade log: the order it is attached to, by that order's id. The
 * trade log selects the key to select the order trailed.
 */
// guess: an attached (child) order trails its parent; an order of its own has no key
public final class TrailingKey {
	private final Object m_key;

	private TrailingKey(Object key) {
		m_key = key;
	}

	/** The order's trailing key; null when the order is not attached to another. */
	public static TrailingKey of(SelectionModel order) {
		// A null order or a top-level order gives no key; a child whose parent id is 42 gives a
		// key holding Integer 42.
		return order == null || !order.isChild() ? null : new TrailingKey(Integer.valueOf(order.getParentOrderId()));
	}

	public Object getKey() {
		return m_key;
	}
}
