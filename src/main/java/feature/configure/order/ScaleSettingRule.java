/*
 * A rule for an order default's scale setting. It copies the setting through its setter and
 * compares it with the inherited comparison. It claims no attribute kind.
 */
package feature.configure.order;

import norrivio.Attribute;

import belvalio.OrderDefault;

import trader.common.tag.ActionGroup;

final class ScaleSettingRule extends OrderDefaultComparator {
	ScaleSettingRule(final ActionGroup tag) {
		super(tag);
	}

	@Override
	protected Object getComparisonValue(final OrderDefault order) {
		return order.getScaleSetting();
	}

	@Override
	public void copyValue(final OrderDefault src, final OrderDefault target) {
		target.setScaleSetting(src.getScaleSetting());
	}

	@Override
	public int compareOrders(final OrderDefault left, final OrderDefault right, final OrderDefault current) {
		// When the current order is fixed, the method returns 1 at once; otherwise the superclass
		// comparison decides.
		int res = current.isFixed() ? 1 : 0;
		if (disabled) {
			return res;
		}

		if (res != 0) {
			return 1;
		}

		return super.compareOrders(left, right, current);
	}

	@Override
	public boolean isSameKind(final Attribute<?> attr) {
		return false;
	}
}
