/*
 * Rule for an order default's algo settings. It compares and copies the algo value and applies
 * only to security types that support algos. It claims algo attributes as its own kind.
 */
package feature.configure.order;

import norrivio.Attribute;
import norrivio.algo.AlgoAttribute;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

final class AlgoOrderRule extends OrderDefaultComparator {
	AlgoOrderRule(final ActionGroup tag) {
		super(tag);
	}

	@Override
	protected Object getComparisonValue(final OrderDefault order) {
		return order.getAlgo();
	}

	@Override
	public void copyValue(final OrderDefault src, final OrderDefault target) {
		// This copies into the algo object the target already holds, rather than replacing it, so
		// the target's getAlgo must return an existing object.
		target.getAlgo().copyFrom(src.getAlgo());
	}

	@Override
	protected boolean appliesTo(final OrderDefault order) {
		return order.getSecType().supportsAlgo();
	}

	@Override
	public boolean isSameKind(final Attribute<?> attr) {
		return attr instanceof AlgoAttribute;
	}
}
