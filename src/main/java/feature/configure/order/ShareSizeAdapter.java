/*
 * Links the size-rule value of an OrderDefault to a numeric field through the owner's size scale.
 * Reads pass the stored value through scaleValue and then toExternal, while writes convert with
 * toInternal alone.
 */
package feature.configure.order;

import belvalio.OrderDefault;

class ShareSizeAdapter implements PriceAccessor {

	final OrderDefaultsPanel owner;

	ShareSizeAdapter(final OrderDefaultsPanel owner) {
		this.owner = owner;
	}

	@Override
	public double getValue(final OrderDefault orderDefault) {
		return OrderDefaultsPanel.getSizeScale(this.owner).toExternal(
				OrderDefaultsPanel.scaleValue(this.owner, orderDefault.getSizeRule().getValue()));
	}

	@Override
	public void setValue(final OrderDefault orderDefault, final double n) {
		orderDefault.getSizeRule().setValue(OrderDefaultsPanel.getSizeScale(this.owner).toInternal(n));
	}

	@Override
	public boolean isModified(final OrderDefault orderDefault) {
		// Counts as modified when exceeds reports that the scaled stored value is beyond the
		// scale's threshold.
		return OrderDefaultsPanel.getSizeScale(this.owner).exceeds(
				OrderDefaultsPanel.scaleValue(this.owner, orderDefault.getSizeRule().getValue()),
				OrderDefaultsPanel.getSizeScale(this.owner).getThreshold());
	}

	@Override
	public boolean isAllowed(final OrderDefault orderDefault) {
		// Editable only for orders whose options enable messages.
		return orderDefault.getOptions().isMessages();
	}
}
