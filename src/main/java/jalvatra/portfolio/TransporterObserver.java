/*
 * Filters transporter callbacks down to those from the dynamic server whose label equals the
 * running manager's server scenario id. Ready scans are then handed to the manager one by one.
 * Rejected contracts move from the pending ids to the secondary ids. Both paths end with
 * reportPending, and closing volatility callbacks are ignored.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.Map;

import calvarel.ia.TheoreticalPriceSet;

import jutils.ArrayUtils;

import zentalix.PscanTransporterITF;
import zentalix.PscanTransporterObserverITF;

/** Hands the dynamic price scans the server sent for the manager's scenario to the manager. */
class TransporterObserver implements PscanTransporterObserverITF {
	private final DynPscanManager manager;

	TransporterObserver( DynPscanManager manager) { this.manager = manager; }

	private boolean isMine( PscanTransporterITF.PscanServerType serverType, String label) {
		// All three conditions must hold, so a manager that is not running ignores even callbacks
		// with its own label.
		return serverType == PscanTransporterITF.PscanServerType.DYNAMIC && DynPscanManager.isRunning( manager)
			&& DynPscanManager.getServerScenarioId( manager).equals( label);
	}

	@Override
	public void onTPSRejected( PscanTransporterITF.PscanServerType serverType, String label, ContractID conid, String msg) {
		if (!isMine( serverType, label))
			return;
		ArrayUtils.log( "IA: dyn pscan rejected " + DynPscanManager.scenarioIdOf( manager) + " " + conid + " " + msg);
		// a rejected contract is not asked again until reset
		DynPscanManager.getPendingTpsIds( manager).remove( conid);
		// The contract is moved, not just dropped: it leaves the pending ids and joins the
		// secondary ids.
		DynPscanManager.getSecondaryIds( manager).add( conid);
		DynPscanManager.reportPending( manager);
	}

	@Override
	public void onTPSReady( PscanTransporterITF.PscanServerType serverType, String label, List<TheoreticalPriceSet> tps) {
		if (!isMine( serverType, label))
			return;
		for (TheoreticalPriceSet set : tps)
			manager.onTpsReady( set);
		// reportPending runs once after the whole list, not once per set.
		DynPscanManager.reportPending( manager);
	}

	@Override
	public void onClosingVolReady( PscanTransporterITF.PscanServerType serverType, Map<ContractID, Double> vol) {
	}
}
