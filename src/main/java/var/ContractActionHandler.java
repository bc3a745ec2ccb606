package var;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import calvarel.ia.TheoreticalPriceSet;

import zentalix.PscanTransporterITF$PscanServerType;
import zentalix.PscanTransporterObserverITF;

/**
 * Hands the theoretical price sets a price scan transporter reports (it observes one) to the
 * listeners subscribed to each contract; a rejected contract is reported to them as failed.
 */
public class ContractActionHandler implements PscanTransporterObserverITF
{
	private static final ContractActionHandler INSTANCE = new ContractActionHandler();

	private final Map<ContractID, List<TheoreticalPriceListener>> listeners = new HashMap<>();

	public static ContractActionHandler getInstance() {
		return INSTANCE;
	}

	/** Drops every subscription (VarState.reset, when the risk session stops). */
	public synchronized void clear() {
		listeners.clear();
	}

	public synchronized void subscribe( Set<ContractID> conids, TheoreticalPriceListener listener) {
		for ( ContractID conid : conids) {
			List<TheoreticalPriceListener> list = listeners.get( conid);
			if ( list == null) {
				list = new ArrayList<>();
				listeners.put( conid, list);
			}
			list.add( listener);
		}
	}

	public synchronized void unsubscribe( ContractID conid, TheoreticalPriceListener listener) {
		List<TheoreticalPriceListener> list = listeners.get( conid);
		if ( list != null) {
			list.remove( listener);
			if ( list.isEmpty()) {
				listeners.remove( conid);
			}
		}
	}

	/** Drops the listener from every contract it is subscribed to. */
	public synchronized void removeListener( TheoreticalPriceListener listener) {
		for ( Iterator<List<TheoreticalPriceListener>> i = listeners.values().iterator(); i.hasNext(); ) {
			List<TheoreticalPriceListener> list = i.next();
			list.remove( listener);
			if ( list.isEmpty()) {
				i.remove();
			}
		}
	}

	private synchronized List<TheoreticalPriceListener> listenersOf( ContractID conid) {
		List<TheoreticalPriceListener> list = listeners.get( conid);
		return list == null ? new ArrayList<TheoreticalPriceListener>() : new ArrayList<>( list);
	}

	@Override
	public void onTPSReady( PscanTransporterITF$PscanServerType serverType, String label, List<TheoreticalPriceSet> tps) {
		for ( TheoreticalPriceSet set : tps) {
			for ( TheoreticalPriceListener l : listenersOf( set.getConid())) {
				l.onPriceSet( set);
			}
		}
	}

	@Override
	public void onTPSRejected( PscanTransporterITF$PscanServerType serverType, String label, ContractID conid, String msg) {
		for ( TheoreticalPriceListener l : listenersOf( conid)) {
			l.onFailed( conid);
		}
	}

	@Override
	public void onClosingVolReady( PscanTransporterITF$PscanServerType serverType, Map<ContractID, Double> vol) {
		// Closing volatilities are no price sets: nothing to hand on.
	}
}
