/*
 * Abstract base with one callback per outcome; TpsCache calls exactly one of them for each report,
 * without holding its monitor.
 */
package var;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.TheoreticalPriceSet;

/**
 * Waits for the price scan of a contract it subscribed to (PriceScanManager.subscribe): told the
 * scan when it comes, or that the contract has none.
 */
public abstract class PriceScanListener
{
	public abstract void onPriceScan( TheoreticalPriceSet tps);

	public abstract void onPriceScanMissing( ContractID contractId);
}
