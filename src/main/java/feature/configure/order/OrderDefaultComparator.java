/*
 * Compares and matches order defaults by a value each subclass extracts through
 * getComparisonValue. Every method branches on the shared OrderRule.disabled flag. When the flag
 * is clear, only orders that are not new are checked, and any other order passes at once.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import jutils.ArrayUtils;

import trader.common.tag.ActionGroup;

abstract class OrderDefaultComparator extends OrderRule {

	public OrderDefaultComparator(final ActionGroup actionGroup) {
		super(actionGroup);
	}

	protected abstract Object getComparisonValue(OrderDefault p0);

	@Override
	protected boolean appliesTo(final OrderDefault orderDefault) {
		// When the flag is clear this is true only for orders that are not new; when it is set,
		// only for new ones.
		boolean b = orderDefault.isNewOrder();
		if (!OrderRule.disabled) {
			b = !b;
		}
		return b;
	}

	@Override
	public int compareOrders(final OrderDefault orderDefault, final OrderDefault orderDefault2, final OrderDefault orderDefault3) {
		final boolean disabled = OrderRule.disabled;
		OrderDefault source = orderDefault;
		if (!disabled) {
			if (!this.appliesTo(orderDefault)) {
				return 1;
			}
			source = orderDefault2;
		}
		final Object comparisonValue = this.getComparisonValue(source);
		final Object comparisonValue2 = this.getComparisonValue(orderDefault3);
		// With the flag clear the result is 1 when the second and third orders' values are equal
		// or the rule does not apply, 3 when only the third matches the first, and 2 otherwise.
		// With the flag set it is 1 or 0, for whether the first and third orders match.
		int n = ArrayUtils.isEqual(comparisonValue, comparisonValue2) ? 1 : 0;
		if (!disabled) {
			if (n != 0) {
				return 1;
			}
			n = ArrayUtils.isEqual(comparisonValue2, this.getComparisonValue(orderDefault)) ? 1 : 0;
			n = n != 0 ? 3 : 2;
		}
		return n;
	}

	@Override
	public boolean matchesOrder(final OrderDefault orderDefault, final OrderDefault orderDefault2) {
		final boolean disabled = OrderRule.disabled;
		OrderDefault source = orderDefault;
		if (!disabled) {
			if (!this.appliesTo(orderDefault)) {
				return true;
			}
			source = orderDefault2;
		}
		final Object comparisonValue = this.getComparisonValue(source);
		final Object comparisonValue2 = this.getComparisonValue(orderDefault);
		// With OrderRule.disabled set, the result is just whether the first order's value is a
		// String.
		boolean equal = comparisonValue2 instanceof String;
		if (!disabled) {
			if (!equal && !(comparisonValue instanceof String)) {
				return ArrayUtils.isEqual(comparisonValue, comparisonValue2);
			}
			// strings are compared in normalized form
			equal = ArrayUtils.isEqual(ArrayUtils.normalize(comparisonValue2), ArrayUtils.normalize(comparisonValue));
		}
		return equal;
	}
}
