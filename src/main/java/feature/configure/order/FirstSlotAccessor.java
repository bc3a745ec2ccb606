/*
 * A price accessor for the initial value in an order's scale settings. It reads and writes through
 * the owner panel's initial face-value field, which converts between the stored value and a
 * double. It is allowed only for security types that support scaling.
 */
package feature.configure.order;

import belvalio.OrderDefault;

class FirstSlotAccessor implements PriceAccessor {
	final OrderFieldsPanel owner;

	FirstSlotAccessor(final OrderFieldsPanel owner) {
		this.owner = owner;
	}

	@Override
	public double getValue(final OrderDefault order) {
		// The stored value passes through limitValueOf before the field converts it.
		return OrderFieldsPanel.initialFaceValueFieldOf(owner).toDouble(
				OrderFieldsPanel.limitValueOf(owner, order.getScaleSettings().getInitialValue()));
	}

	@Override
	public void setValue(final OrderDefault order, final double price) {
		order.getScaleSettings().setInitialValue(OrderFieldsPanel.initialFaceValueFieldOf(owner).fromDouble(price));
	}

	@Override
	public boolean isModified(final OrderDefault order) {
		// This returns the field's accepts result for the limited stored value paired with the
		// field's default value.
		return OrderFieldsPanel.initialFaceValueFieldOf(owner).accepts(
				OrderFieldsPanel.limitValueOf(owner, order.getScaleSettings().getInitialValue()),
				OrderFieldsPanel.initialFaceValueFieldOf(owner).getDefaultValue());
	}

	@Override
	public boolean isAllowed(final OrderDefault order) {
		return order.getSecType().supportsScale();
	}
}
