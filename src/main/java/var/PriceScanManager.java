/*
 * Singleton front to TpsCache's lasting subscriptions: subscribe covers one contract, while
 * unsubscribe drops the listener from every contract at once. These subscriptions share one map
 * with ContractActionHandler, so unsubscribe also ends subscriptions made there.
 */
package var;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Subscribes listeners to the price scans of contracts: they are told each scan of the contract
 * (or that it has none) until they unsubscribe. The scans come through TpsCache, the package's
 * observer of the price scan transporter.
 */
public class PriceScanManager
{
	private static final PriceScanManager INSTANCE = new PriceScanManager();

	public static PriceScanManager getInstance() {
		return INSTANCE;
	}

	public void subscribe( ContractID conid, PriceScanListener listener) {
		TpsCache.getInstance().addSubscriber( conid, listener);
	}

	public void unsubscribe( PriceScanListener listener) {
		TpsCache.getInstance().removeSubscriber( listener);
	}
}
