/*
 * Callback for one underlying's mark price that hands the outcome back to its DynPscanManager.
 * Both a price and no price end in requestUnderlyingPriceOf, with -1 standing for "no usable
 * price".
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import jclient.ContractData;
import jclient.PriceCallback;

/** Waits for the mark price of an underlying that had no usable quote, then asks its scans with it. */
class MarkPriceListener implements PriceCallback {
	private final DynPscanManager manager;
	private final ContractID conid;
	private final ContractData data;

	MarkPriceListener( DynPscanManager manager, ContractID conid, ContractData data) {
		this.manager = manager;
		this.conid = conid;
		this.data = data;
	}

	@Override
	public void onPrice( double price) {
		// A price the manager judges invalid is sent as -1, the same value onNoPrice sends.
		DynPscanManager.requestUnderlyingPriceOf( manager, conid, DynPscanManager.isValidPriceOf( manager, price) ? price : -1.0D);
	}

	/** No mark price came: the underlying's cached scan gives the price. */
	@Override
	public void onNoPrice() {
		DynPscanManager.requestUnderlyingPriceOf( manager, conid, -1.0D);
	}
}
