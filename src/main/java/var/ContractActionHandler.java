/*
 * Stateless singleton that forwards to TpsCache's lasting subscriptions. subscribe adds the
 * listener once for each contract in the set, unsubscribe removes it from one contract, and
 * removeListener removes it from all.
 */
package var;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Set;

/**
 * Subscribes listeners to the theoretical price sets of contracts: they are told each set (or
 * that a contract has none) until they unsubscribe. The sets come through TpsCache, the package's
 * observer of the price scan transporter.
 */
public class ContractActionHandler
{
	private static final ContractActionHandler INSTANCE = new ContractActionHandler();

	public static ContractActionHandler getInstance() {
		return INSTANCE;
	}

	public void subscribe( Set<ContractID> conids, TheoreticalPriceListener listener) {
		for ( ContractID conid : conids) {
			// Subscribing twice to a contract lists the listener twice, so it is told twice and
			// needs two removals.
			TpsCache.getInstance().addSubscriber( conid, listener);
		}
	}

	public void unsubscribe( ContractID conid, TheoreticalPriceListener listener) {
		TpsCache.getInstance().removeSubscriber( conid, listener);
	}

	/** Drops the listener from every contract it is subscribed to. */
	public void removeListener( TheoreticalPriceListener listener) {
		TpsCache.getInstance().removeSubscriber( listener);
	}
}
