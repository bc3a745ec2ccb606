/*
 * Subclasses act on one node at a time. getContext returns null until init is called, and
 * handleAll visits the nodes in the iterable's order.
 */
package feature.details.common.itr;

import feature.details.common.AttributeNode;
import feature.details.common.ExchangeContext;

/**
 * Does one job on each node of an order's attribute tree, within the context of the order's
 * exchange (init gives it).
 */
public abstract class AttributeHandler {

	private ExchangeContext context;

	public void init(ExchangeContext context) {
		this.context = context;
	}

	protected ExchangeContext getContext() {
		return context;
	}

	public abstract void handle(AttributeNode node);

	/** Runs the handler over the nodes. */
	public void handleAll(Iterable<? extends AttributeNode> nodes) {
		for (AttributeNode node : nodes) {
			handle(node);
		}
	}
}
