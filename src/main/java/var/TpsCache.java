package var;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import calvarel.ia.TheoreticalPriceSet;

import zentalix.PscanTransporterITF$PscanServerType;
import zentalix.PscanTransporterObserverITF;

/**
 * The latest theoretical price set of each contract that a price scan transporter reported (it
 * observes one). A listener subscribed to a contract is handed the next set cached for it (or
 * told it is missing when the contract is rejected) and is then dropped.
 */
public class TpsCache implements PscanTransporterObserverITF
{
	private static final TpsCache INSTANCE = new TpsCache();

	private final Map<ContractID, TheoreticalPriceSet> cache = new HashMap<>();
	private final Map<ContractID, List<PriceScanListener>> waiting = new HashMap<>();

	public static TpsCache getInstance() {
		return INSTANCE;
	}

	/** Drops the cached sets and the waiting listeners (VarState.reset, when the risk session stops). */
	public synchronized void clear() {
		cache.clear();
		waiting.clear();
	}

	/** The set cached for the contract, or null. */
	public synchronized TheoreticalPriceSet lookupTps( ContractID conid) {
		return cache.get( conid);
	}

	public synchronized void subscribe( ContractID conid, PriceScanListener listener) {
		List<PriceScanListener> list = waiting.get( conid);
		if ( list == null) {
			list = new ArrayList<>();
			waiting.put( conid, list);
		}
		list.add( listener);
	}

	@Override
	public void onTPSReady( PscanTransporterITF$PscanServerType serverType, String label, List<TheoreticalPriceSet> tps) {
		for ( TheoreticalPriceSet set : tps) {
			List<PriceScanListener> told;
			synchronized ( this) {
				cache.put( set.getConid(), set);
				told = waiting.remove( set.getConid());
			}
			if ( told != null) {
				for ( PriceScanListener l : told) {
					l.onPriceScan( set);
				}
			}
		}
	}

	@Override
	public void onTPSRejected( PscanTransporterITF$PscanServerType serverType, String label, ContractID conid, String msg) {
		List<PriceScanListener> told;
		synchronized ( this) {
			told = waiting.remove( conid);
		}
		if ( told != null) {
			for ( PriceScanListener l : told) {
				l.onPriceScanMissing( conid);
			}
		}
	}

	@Override
	public void onClosingVolReady( PscanTransporterITF$PscanServerType serverType, Map<ContractID, Double> vol) {
		// Closing volatilities are no price sets: nothing to cache.
	}
}
