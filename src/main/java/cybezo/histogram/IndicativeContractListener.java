/*
 * Callback for one indicative-contract lookup. On success or failure it first records the outcome
 * in the resolver's map, keyed by the option contract's conid, and only then tells the
 * ContractCallback, so the callback already sees the cached answer.
 */
package cybezo.histogram;

import java.util.Map;

import jclient.Contract2;

import optionmodel.order.OptionEntry;

import trader.common.data.ContractListener;

/**
 * Takes the indicative contract resolved for an option: the resolver keeps it under the option's
 * conid (a failure is kept too, so it is not asked again), and the callback is told.
 */
class IndicativeContractListener implements ContractListener {
	final IndicativeContractResolver owner;
	final Contract2 optionContract;
	final ContractCallback callback;

	IndicativeContractListener(final IndicativeContractResolver resolver, final Contract2 optionContract,
			final ContractCallback callback) {
		owner = resolver;
		this.optionContract = optionContract;
		this.callback = callback;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onContract(final Contract2 indicative) {
		Map<Integer, OptionEntry> cache = IndicativeContractResolver.contractMap(owner);
		// Only the indicative conid is kept, wrapped in an OptionEntry; a later answer for the
		// same option replaces the earlier one.
		cache.put(optionContract.getConid(), new OptionEntry(indicative.getConid()));
		callback.onContract(indicative);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onError(final String message) {
		Map<Integer, OptionEntry> cache = IndicativeContractResolver.contractMap(owner);
		// The shared sentinel stands for a failed lookup, so a later look at this conid finds an
		// entry instead of nothing.
		cache.put(optionContract.getConid(), IndicativeContractResolver.NO_CONTRACT_SENTINEL);
		callback.onFailure(message);
	}
}
