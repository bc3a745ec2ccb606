/*
 * The callbacks through which the transporter reports each answer. The transporter calls them from
 * its notifier thread, never from the thread that queued the request.
 */
package zentalix;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.Map;

import calvarel.ia.TheoreticalPriceSet;

/**
 * Told what the price scan server answered: price sets ready for a request label, a contract
 * rejected, or closing volatilities.
 */
public interface PscanTransporterObserverITF
{
	void onTPSRejected( PscanTransporterITF.PscanServerType serverType, String label, ContractID conid, String msg);

	void onTPSReady( PscanTransporterITF.PscanServerType serverType, String label, List<TheoreticalPriceSet> tps);

	void onClosingVolReady( PscanTransporterITF.PscanServerType serverType, Map<ContractID, Double> vol);
}
