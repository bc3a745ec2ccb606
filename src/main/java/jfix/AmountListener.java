/*
 * Receives a contract's amount once it arrives, flags a missing or invalid amount, and rebuilds
 * the description when the shared hasValue flag is set. The two flags are shared with whoever
 * built the listener, which reads them while drawing.
 */
package jfix;

import feature.description.DescriptionContext;

import jutils.ArrayUtils;
import jutils.Callback;
import jutils.thread.ToggleFlag;

/**
 * Waits for the amount (position value) of a described contract. An answer that comes after the
 * description was shown has it built again; an answer without a valid amount ends the loading
 * text, so the row reads not available.
 */
class AmountListener implements Callback<Double> {
	final ToggleFlag hasValue;
	final Contract contract;
	final DescriptionContext context;
	final ToggleFlag isError;

	AmountListener(ToggleFlag hasValue, Contract contract, DescriptionContext context, ToggleFlag isError) {
		this.hasValue = hasValue;
		this.contract = contract;
		this.context = context;
		this.isError = isError;
	}

	@Override
	public void onComplete(Double amount) {
		// A null amount is checked first, so doubleValue is never called on null.
		if (amount == null || !ArrayUtils.isValid(amount.doubleValue())) {
			isError.set(false);
		}
		// The invalid-amount check runs first, so a rebuilt description already sees the updated
		// isError flag.
		if (hasValue.get()) {
			context.refresh();
		}
	}
}
