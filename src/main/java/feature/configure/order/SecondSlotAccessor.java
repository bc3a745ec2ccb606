/*
 * A price accessor for the subsequent value in an order's scale settings. It works through the
 * owner panel's subsequent face-value field, which converts between the stored value and a double.
 * It is allowed only when the security type supports scaling.
 */
package feature.configure.order;

import belvalio.OrderDefault;

class SecondSlotAccessor implements PriceAccessor {
	final OrderFieldsPanel owner;

	SecondSlotAccessor(final OrderFieldsPanel owner) {
		this.owner = owner;
	}

	@Override
	public double getValue(final OrderDefault order) {
		// The stored subsequent value passes through limitValueOf before the field converts it to
		// a double.
		return OrderFieldsPanel.subsequentFaceValueFieldOf(owner).toDouble(
				OrderFieldsPanel.limitValueOf(owner, order.getScaleSettings().getSubsequentValue()));
	}

	@Override
	public void setValue(final OrderDefault order, final double price) {
		order.getScaleSettings().setSubsequentValue(OrderFieldsPanel.subsequentFaceValueFieldOf(owner).fromDouble(price));
	}

	@Override
	public boolean isModified(final OrderDefault order) {
		// This returns the field's accepts result for the limited stored value and the field's
		// default value.
		return OrderFieldsPanel.subsequentFaceValueFieldOf(owner).accepts(
				OrderFieldsPanel.limitValueOf(owner, order.getScaleSettings().getSubsequentValue()),
				OrderFieldsPanel.subsequentFaceValueFieldOf(owner).getDefaultValue());
	}

	@Override
	public boolean isAllowed(final OrderDefault order) {
		return order.getSecType().supportsScale();
	}
}
