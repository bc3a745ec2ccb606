/*
 * One-shot callback for a contract's price entry: a delivered entry refreshes the description
 * context, and null is ignored.
 */
package jfix;

import feature.description.DescriptionContext;
import feature.lh.PriceEntry;

import jutils.Callback;

/**
 * Waits for the price entry (listing and trading schedule) of a described contract; when it comes
 * the descriptions of the context are built again, now finding it cached.
 */
class PriceEntryListener implements Callback<PriceEntry> {
	final Contract contract;
	final DescriptionContext context;

	PriceEntryListener(Contract contract, DescriptionContext context) {
		this.contract = contract;
		this.context = context;
	}

	@Override
	public void onComplete(PriceEntry entry) {
		// A null entry means nothing arrived, so no refresh is made and the descriptions stay as
		// they were.
		if (entry != null) {
			context.refresh();
		}
	}
}
