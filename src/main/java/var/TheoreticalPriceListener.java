/*
 * Adapter that renames the two callbacks. Its final overrides send onPriceScan to onPriceSet and
 * onPriceScanMissing to onFailed, so subclasses implement only the new names and cannot override
 * the old ones.
 */
package var;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.TheoreticalPriceSet;

/**
 * Waits for the theoretical price sets of the contracts it subscribed to
 * (ContractActionHandler.subscribe): told each set as it comes, or that a contract has none. It is
 * a price scan listener whose scans are the sets.
 */
public abstract class TheoreticalPriceListener extends PriceScanListener
{
	public abstract void onPriceSet( TheoreticalPriceSet priceSet);

	public abstract void onFailed( ContractID conid);

	@Override
	public final void onPriceScan( TheoreticalPriceSet tps) {
		onPriceSet( tps);
	}

	@Override
	public final void onPriceScanMissing( ContractID contractId) {
		onFailed( contractId);
	}
}
