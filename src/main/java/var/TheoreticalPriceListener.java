package var;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.TheoreticalPriceSet;

/**
 * Waits for the theoretical price sets of the contracts it subscribed to
 * (ContractActionHandler.subscribe): told each set as it comes, or that a contract has none.
 */
public abstract class TheoreticalPriceListener
{
	public abstract void onPriceSet( TheoreticalPriceSet priceSet);

	public abstract void onFailed( ContractID conid);
}
