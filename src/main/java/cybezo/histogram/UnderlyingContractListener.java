/*
 * Resolves the underlying of a contract and records the outcome in the resolver's underlying cache
 * under the contract's key. Outside test mode, a stock caches its conid and may be re-resolved on
 * "SMART" or on its own exchange before the callback gets it. An index caches INDEX_ENTRY and any
 * other type caches OptionEntry.EMPTY; both report that no indicative contract is needed. An error
 * caches ERROR_ENTRY and reports failure.
 */
package cybezo.histogram;

import jclient.Contract2;
import jclient.ContractRouting;

import jfix.SecType;

import jutils.ArrayUtils;

import optionmodel.order.OptionEntry;

import trader.common.data.ContractListener;

class UnderlyingContractListener implements ContractListener {
	final Contract2 contract;
	final ContractCallback callback;
	final IndicativeContractResolver owner;
	/**
	 * Set before the first "SMART" request, so that request is made once per listener and the next
	 * onContract goes on to the resolved check.
	 */
	private boolean smartResolveStarted;

	UnderlyingContractListener(final IndicativeContractResolver resolver,
			final Contract2 contract, final ContractCallback callback) {
		owner = resolver;
		this.contract = contract;
		this.callback = callback;
	}

	@Override
	public void onContract(final Contract2 resolvedContract) {
		final boolean z = IndicativeContractResolver.isTestMode;
		final SecType secType = resolvedContract.getSecType();
		SecType stockSecType = SecType.STK;
		if (!z) {
			if (secType == stockSecType) {
				IndicativeContractResolver.getUnderlyingCache(owner).put(contract.getKey(),
						new OptionEntry(resolvedContract.getConid()));

				boolean holidays = ContractRouting.isSmart(resolvedContract);
				if (!z) {
					if (holidays && !smartResolveStarted) {

						// Smart-routed stocks are resolved again on "SMART" once with this same
						// listener. onContract runs again for that result, and the callback waits
						// until then.
						smartResolveStarted = true;
						resolvedContract.getResolver().resolve("SMART", this);
						if (!z) {
							return;
						}
					}
					// From here on the flag holds whether the stock resolved, not whether it is
					// smart-routed.
					holidays = resolvedContract.isResolved();
				}
				if (!z) {
					// re-resolve on the contract's own exchange when it differs from the primary one
					if (!holidays && ArrayUtils.isNotEmpty(resolvedContract.getExchange())
							&& !ArrayUtils.isEqual(resolvedContract.getPrimaryExchange(), resolvedContract.getExchange())) {
						resolvedContract.getResolver().resolve(resolvedContract.getExchange(), this);
						return;
					}
				}
				callback.onContract(resolvedContract);
				if (!z) {
					return;
				}
			}
			if (z) {
				callback.onIndicativeContractNotRequired();
				return;
			}
			// Non-stock types are then compared against IDX by the shared check below.
			stockSecType = SecType.IDX;
		}
		if (secType == stockSecType) {
			IndicativeContractResolver.getUnderlyingCache(owner).put(contract.getKey(),
					IndicativeContractResolver.INDEX_ENTRY);
			callback.onIndicativeContractNotRequired();
			if (!z) {
				return;
			}
		}
		IndicativeContractResolver.getUnderlyingCache(owner).put(contract.getKey(),
				OptionEntry.EMPTY);
		callback.onIndicativeContractNotRequired();
	}

	@Override
	public void onError(final String errMsg) {
		IndicativeContractResolver.getUnderlyingCache(owner).put(contract.getKey(),
				IndicativeContractResolver.ERROR_ENTRY);
		callback.onFailure("Cannot resolve underlying EC for:" + contract.getDescription()
				+ " reason:" + errMsg);
	}
}
