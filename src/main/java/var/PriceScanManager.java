package var;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import calvarel.ia.TheoreticalPriceSet;

import zentalix.PscanTransporterITF$PscanServerType;
import zentalix.PscanTransporterObserverITF;

/**
 * Hands the price scans a price scan transporter reports (it observes one) to the listeners
 * subscribed to each contract; a rejected contract is reported to its listeners as missing.
 * Listeners stay subscribed until they unsubscribe.
 */
public class PriceScanManager implements PscanTransporterObserverITF
{
	private static final PriceScanManager INSTANCE = new PriceScanManager();

	private final Map<ContractID, List<PriceScanListener>> listeners = new HashMap<>();

	public static PriceScanManager getInstance() {
		return INSTANCE;
	}

	/** Drops every subscription (VarState.reset, when the risk session stops). */
	public synchronized void clear() {
		listeners.clear();
	}

	public synchronized void subscribe( ContractID conid, PriceScanListener listener) {
		List<PriceScanListener> list = listeners.get( conid);
		if ( list == null) {
			list = new ArrayList<>();
			listeners.put( conid, list);
		}
		list.add( listener);
	}

	public synchronized void unsubscribe( PriceScanListener listener) {
		for ( Iterator<List<PriceScanListener>> i = listeners.values().iterator(); i.hasNext(); ) {
			List<PriceScanListener> list = i.next();
			list.remove( listener);
			if ( list.isEmpty()) {
				i.remove();
			}
		}
	}

	private synchronized List<PriceScanListener> listenersOf( ContractID conid) {
		List<PriceScanListener> list = listeners.get( conid);
		return list == null ? new ArrayList<PriceScanListener>() : new ArrayList<>( list);
	}

	@Override
	public void onTPSReady( PscanTransporterITF$PscanServerType serverType, String label, List<TheoreticalPriceSet> tps) {
		for ( TheoreticalPriceSet set : tps) {
			for ( PriceScanListener l : listenersOf( set.getConid())) {
				l.onPriceScan( set);
			}
		}
	}

	@Override
	public void onTPSRejected( PscanTransporterITF$PscanServerType serverType, String label, ContractID conid, String msg) {
		for ( PriceScanListener l : listenersOf( conid)) {
			l.onPriceScanMissing( conid);
		}
	}

	@Override
	public void onClosingVolReady( PscanTransporterITF$PscanServerType serverType, Map<ContractID, Double> vol) {
		// Closing volatilities are no price scans: nothing to hand on.
	}
}
