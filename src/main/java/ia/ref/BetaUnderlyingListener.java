/*
 * Waits in the risk-dependency registry for the first contract of a beta request, then passes it
 * to BetaCalculator, which resolves the target contract in turn.
 */
package ia.ref;

import com.ib.jolt.ref.contract.ContractID;

import app.risk.IaManager;
import ia.dependency.ContractDependencyListener;

import jclient.Contract2;

import jutils.ArrayUtils;

class BetaUnderlyingListener implements ContractDependencyListener<ContractID, Contract2> {

	final ContractID underlyingId;
	final ContractID targetId;
	final BetaCalculator owner;

	public BetaUnderlyingListener(BetaCalculator owner, ContractID underlyingId, ContractID targetId) {
		this.owner = owner;
		this.underlyingId = underlyingId;
		this.targetId = targetId;
	}

	@Override
	public void onContractArrived(ContractID source, Contract2 resolvedContract) {
		// Outside demo mode, only events for underlyingId are handled, and the listener removes
		// itself first so one arrival advances the chain only once.
		if (!BetaTask.demoMode) {
			if (!source.equals(underlyingId)) {
				return; // not for me
			}

			ArrayUtils.dump("IA EC arrived for beta calculation " + source);
			IaManager.getInstance().getRiskDependencies().removeListener(this);
		}
		BetaCalculator.forwardResolveTarget(owner, resolvedContract, targetId);
	}

	@Override
	public void onContractMissing(ContractID source, String reason) {
		if (!BetaTask.demoMode) {
			if (!source.equals(underlyingId)) {
				return; // not for me
			}

			ArrayUtils.dump("IA Warn! Can't calculate beta, missing EC " + source + " | " + reason);
		}
		// The listener is dropped and the chain stops. The pending pair is cleared, so a later
		// request for it runs again.
		IaManager.getInstance().getRiskDependencies().removeListener(this);
		// underlyingId and targetId hold the contract and underlying ids that requestBeta used for
		// its pending key, so this clears that same pair.
		BetaCalculator.forwardReleasePair(owner, underlyingId.getConid(), targetId.getConid());
	}
}
